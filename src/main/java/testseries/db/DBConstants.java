package testseries.db;

import java.util.Collections;
import java.util.Map;

/**
 * Names shared by the content database's tables.
 */
public final class DBConstants {

    /** A synced quiz table and the table relating its rows to exams (onCreate creates both). */
    public static final Map<String, String> SYNC_TABLE_EXAM_RELATION_TABLE_MAPPING =
            Collections.singletonMap("t_p_child_free", "t_p_child_free_exam");

    private DBConstants() {
    }
}
