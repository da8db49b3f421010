/*
 * Holds the fields of a send-message action and converts them to and from a Protocol stream as a
 * tagged struct of twelve numbered fields. Most fields count as set when non-null, but needAck
 * uses bit 0 of setFields, which in this class only readFromStream sets, so a newly built object
 * omits needAck despite its true default. validate requires id and appId and runs before each
 * write and after each completed read. compareTo, deepEquals, toString and writeToStream all visit
 * the fields in the same id order.
 */
package app.config;

import com.xiaomi.push.ej_2;
import com.xiaomi.push.eq_2;
import protocol.Protocol;

import java.io.Serializable;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SendMessageAction implements ItemSpec, Serializable, Cloneable {

    /**
     * Each descriptor pairs a wire type code with a field id. The codes match the read side's
     * checks: 11 is read as a string, 12 as a nested struct, 2 as a boolean and 13 as a map.
     */
    public static final FieldDescriptor DEBUG_FIELD_DESC = new FieldDescriptor((byte) 11, (short) 1);
    public static final FieldDescriptor TARGET_FIELD_DESC = new FieldDescriptor((byte) 12, (short) 2);
    public static final FieldDescriptor ID_FIELD_DESC = new FieldDescriptor((byte) 11, (short) 3);
    public static final FieldDescriptor APP_ID_FIELD_DESC = new FieldDescriptor((byte) 11, (short) 4);
    public static final FieldDescriptor PACKAGE_NAME_FIELD_DESC = new FieldDescriptor((byte) 11, (short) 5);
    public static final FieldDescriptor TOPIC_FIELD_DESC = new FieldDescriptor((byte) 11, (short) 6);
    public static final FieldDescriptor ALIAS_NAME_FIELD_DESC = new FieldDescriptor((byte) 11, (short) 7);
    public static final FieldDescriptor MESSAGE_FIELD_DESC = new FieldDescriptor((byte) 12, (short) 8);
    public static final FieldDescriptor NEED_ACK_FIELD_DESC = new FieldDescriptor((byte) 2, (short) 9);
    public static final FieldDescriptor PARAMS_FIELD_DESC = new FieldDescriptor((byte) 13, (short) 10);
    public static final FieldDescriptor CATEGORY_FIELD_DESC = new FieldDescriptor((byte) 11, (short) 11);
    public static final FieldDescriptor USER_ACCOUNT_FIELD_DESC = new FieldDescriptor((byte) 11, (short) 12);
    /**
     * Only bit 0 is used; it records whether needAck is present.
     */
    public final BitSet setFields;

    /**
     * Raw map of String keys to String values; writeToStream casts each entry to String.
     */
    public HashMap params;
    /**
     * Defaults to true, yet it is written, printed and compared only when bit 0 of setFields is
     * set.
     */
    public boolean needAck;

    public String debug;
    public Target2 target;
    public String id;
    public String appId;
    public String packageName;
    public String topic;
    public String aliasName;
    public PushMessage2 message;
    public String category;
    public String userAccount;


    /**
     * Creates an object with every reference field null and needAck true but unmarked; it fails
     * validate until id and appId are assigned.
     */
    public SendMessageAction() {
        this.setFields = new BitSet(1);
        this.needAck = true;
    }

    public final boolean hasDebug() {
        return this.debug != null;
    }

    @Override
    public final int compareTo(Object abstractOTO) {
        int result;
        SendMessageAction other = (SendMessageAction) abstractOTO;
        if (!SendMessageAction.class.equals(other.getClass())) {
            return SendMessageAction.class.getName().compareTo(SendMessageAction.class.getName());
        }
        result = Boolean.valueOf(hasDebug()).compareTo(Boolean.valueOf(other.hasDebug()));
        if (result != 0) {
            return result;
        }
        if (hasDebug() && (result = this.debug.compareTo(other.debug)) != 0) {
            return result;
        }
        result = Boolean.valueOf(hasTarget()).compareTo(Boolean.valueOf(other.hasTarget()));
        if (result != 0) {
            return result;
        }
        // Nested target and message are ordered by their own compareTo.
        if (hasTarget() && (result = this.target.compareTo(other.target)) != 0) {
            return result;
        }
        result = Boolean.valueOf(this.id != null).compareTo(Boolean.valueOf(other.id != null));
        if (result != 0) {
            return result;
        }
        if (this.id != null && (result = this.id.compareTo(other.id)) != 0) {
            return result;
        }
        result = Boolean.valueOf(this.appId != null).compareTo(Boolean.valueOf(other.appId != null));
        if (result != 0) {
            return result;
        }
        if (this.appId != null && (result = this.appId.compareTo(other.appId)) != 0) {
            return result;
        }
        result = Boolean.valueOf(hasPackageName()).compareTo(Boolean.valueOf(other.hasPackageName()));
        if (result != 0) {
            return result;
        }
        if (hasPackageName() && (result = this.packageName.compareTo(other.packageName)) != 0) {
            return result;
        }
        result = Boolean.valueOf(hasTopic()).compareTo(Boolean.valueOf(other.hasTopic()));
        if (result != 0) {
            return result;
        }
        if (hasTopic() && (result = this.topic.compareTo(other.topic)) != 0) {
            return result;
        }
        result = Boolean.valueOf(hasAliasName()).compareTo(Boolean.valueOf(other.hasAliasName()));
        if (result != 0) {
            return result;
        }
        if (hasAliasName() && (result = this.aliasName.compareTo(other.aliasName)) != 0) {
            return result;
        }
        result = Boolean.valueOf(hasMessage()).compareTo(Boolean.valueOf(other.hasMessage()));
        if (result != 0) {
            return result;
        }
        if (hasMessage() && (result = this.message.compareTo(other.message)) != 0) {
            return result;
        }
        result = Boolean.valueOf(hasNeedAck()).compareTo(Boolean.valueOf(other.hasNeedAck()));
        if (result != 0) {
            return result;
        }
        // needAck values are compared only when both sides have bit 0 set; a clear bit on both
        // skips the value.
        if (hasNeedAck() && (result = CompareUtil.compareBooleans(this.needAck, other.needAck)) != 0) {
            return result;
        }
        result = Boolean.valueOf(hasParams()).compareTo(Boolean.valueOf(other.hasParams()));
        if (result != 0) {
            return result;
        }
        if (hasParams() && (result = CompareUtil.compareMaps(this.params, other.params)) != 0) {
            return result;
        }
        result = Boolean.valueOf(hasCategory()).compareTo(Boolean.valueOf(other.hasCategory()));
        if (result != 0) {
            return result;
        }
        if (hasCategory() && (result = this.category.compareTo(other.category)) != 0) {
            return result;
        }
        result = Boolean.valueOf(hasUserAccount()).compareTo(Boolean.valueOf(other.hasUserAccount()));
        if (result != 0) {
            return result;
        }
        // Returns 0 when neither side has userAccount or the values match, which means every field
        // agreed.
        if (!hasUserAccount() || (result = this.userAccount.compareTo(other.userAccount)) == 0) {
            return 0;
        }
        return result;
    }

    @Override
    public final boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof SendMessageAction) {
            return deepEquals((SendMessageAction) that);
        }
        return false;
    }

    /**
     * For each field in id order, returns false when exactly one side has it or both have it with
     * different values; two unset fields match. target and message use their own deepEquals and
     * params uses HashMap.equals. needAck is compared only when both have bit 0 set, so two
     * objects holding needAck true and false with bit 0 clear still count as equal. A null
     * argument gives false.
     */
    public final boolean deepEquals(SendMessageAction abstractOTO) {
        if (abstractOTO == null) {
            return false;
        }
        boolean thisSet = hasDebug();
        boolean thatSet = abstractOTO.hasDebug();
        if (thisSet || thatSet) {
            if (!thisSet) {
                return false;
            }
            if (!thatSet) {
                return false;
            }
            if (!this.debug.equals(abstractOTO.debug)) {
                return false;
            }
        }
        thisSet = hasTarget();
        thatSet = abstractOTO.hasTarget();
        if (thisSet || thatSet) {
            if (!thisSet) {
                return false;
            }
            if (!thatSet) {
                return false;
            }
            if (!this.target.deepEquals(abstractOTO.target)) {
                return false;
            }
        }
        thisSet = this.id != null;
        thatSet = abstractOTO.id != null;
        if (thisSet || thatSet) {
            if (!thisSet) {
                return false;
            }
            if (!thatSet) {
                return false;
            }
            if (!this.id.equals(abstractOTO.id)) {
                return false;
            }
        }
        thisSet = this.appId != null;
        thatSet = abstractOTO.appId != null;
        if (thisSet || thatSet) {
            if (!thisSet) {
                return false;
            }
            if (!thatSet) {
                return false;
            }
            if (!this.appId.equals(abstractOTO.appId)) {
                return false;
            }
        }
        thisSet = hasPackageName();
        thatSet = abstractOTO.hasPackageName();
        if (thisSet || thatSet) {
            if (!thisSet) {
                return false;
            }
            if (!thatSet) {
                return false;
            }
            if (!this.packageName.equals(abstractOTO.packageName)) {
                return false;
            }
        }
        thisSet = hasTopic();
        thatSet = abstractOTO.hasTopic();
        if (thisSet || thatSet) {
            if (!thisSet) {
                return false;
            }
            if (!thatSet) {
                return false;
            }
            if (!this.topic.equals(abstractOTO.topic)) {
                return false;
            }
        }
        thisSet = hasAliasName();
        thatSet = abstractOTO.hasAliasName();
        if (thisSet || thatSet) {
            if (!thisSet) {
                return false;
            }
            if (!thatSet) {
                return false;
            }
            if (!this.aliasName.equals(abstractOTO.aliasName)) {
                return false;
            }
        }
        thisSet = hasMessage();
        thatSet = abstractOTO.hasMessage();
        if (thisSet || thatSet) {
            if (!thisSet) {
                return false;
            }
            if (!thatSet) {
                return false;
            }
            if (!this.message.deepEquals(abstractOTO.message)) {
                return false;
            }
        }
        thisSet = hasNeedAck();
        thatSet = abstractOTO.hasNeedAck();
        if (thisSet || thatSet) {
            if (!thisSet) {
                return false;
            }
            if (!thatSet) {
                return false;
            }
            if (this.needAck != abstractOTO.needAck) {
                return false;
            }
        }
        thisSet = hasParams();
        thatSet = abstractOTO.hasParams();
        if (thisSet || thatSet) {
            if (!thisSet) {
                return false;
            }
            if (!thatSet) {
                return false;
            }
            if (!this.params.equals(abstractOTO.params)) {
                return false;
            }
        }
        thisSet = hasCategory();
        thatSet = abstractOTO.hasCategory();
        if (thisSet || thatSet) {
            if (!thisSet) {
                return false;
            }
            if (!thatSet) {
                return false;
            }
            if (!this.category.equals(abstractOTO.category)) {
                return false;
            }
        }
        thisSet = hasUserAccount();
        thatSet = abstractOTO.hasUserAccount();
        if (thisSet || thatSet) {
            if (!thisSet) {
                return false;
            }
            if (!thatSet) {
                return false;
            }
            if (!this.userAccount.equals(abstractOTO.userAccount)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    /**
     * Only id and appId are required. Running first in writeToStream means an invalid object
     * writes nothing, and running last in readFromStream means the struct end is consumed before
     * the check can throw.
     */
    public final void validate() throws eq_2 {
        if (null == this.id) {
            // The message names the missing field and appends toString, which prints both required
            // fields even when null; a missing id is reported before appId is checked.
            throw new eq_2((new StringBuilder("Required field 'id' was not present! Struct: ")).append(toString()).toString());
        }

        if (null == this.appId) {
            throw new eq_2((new StringBuilder("Required field 'appId' was not present! Struct: ")).append(toString()).toString());
        }

    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("XmPushActionSendMessage(");
        // first only matters before id, because debug and target are the only fields that can
        // precede it; from id on each field is preceded by a comma.
        boolean first = true;
        if (hasDebug()) {
            sb.append("debug:");
            if (null == this.debug) {
                sb.append("null");
            } else {
                sb.append(this.debug);
            }
            first = false;
        }
        if (hasTarget()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("target:");
            if (null == this.target) {
                sb.append("null");
            } else {
                sb.append(this.target);
            }
            first = false;
        }
        if (!first) {
            sb.append(", ");
        }
        sb.append("id:");
        if (null == this.id) {
            sb.append("null");
        } else {
            sb.append(this.id);
        }
        sb.append(", ");
        sb.append("appId:");
        if (null == this.appId) {
            sb.append("null");
        } else {
            sb.append(this.appId);
        }
        if (hasPackageName()) {
            sb.append(", ");
            sb.append("packageName:");
            if (null == this.packageName) {
                sb.append("null");
            } else {
                sb.append(this.packageName);
            }
        }
        if (hasTopic()) {
            sb.append(", ");
            sb.append("topic:");
            if (null == this.topic) {
                sb.append("null");
            } else {
                sb.append(this.topic);
            }
        }
        if (hasAliasName()) {
            sb.append(", ");
            sb.append("aliasName:");
            if (null == this.aliasName) {
                sb.append("null");
            } else {
                sb.append(this.aliasName);
            }
        }
        if (hasMessage()) {
            sb.append(", ");
            sb.append("message:");
            if (null == this.message) {
                sb.append("null");
            } else {
                sb.append(this.message);
            }
        }
        // Printed only when bit 0 is set, with the bare boolean value since it cannot be null.
        if (hasNeedAck()) {
            sb.append(", ");
            sb.append("needAck:");
            sb.append(this.needAck);
        }
        if (hasParams()) {
            sb.append(", ");
            sb.append("params:");
            if (null == this.params) {
                sb.append("null");
            } else {
                sb.append(this.params);
            }
        }
        if (hasCategory()) {
            sb.append(", ");
            sb.append("category:");
            if (null == this.category) {
                sb.append("null");
            } else {
                sb.append(this.category);
            }
        }
        if (hasUserAccount()) {
            sb.append(", ");
            sb.append("userAccount:");
            if (null == this.userAccount) {
                sb.append("null");
            } else {
                sb.append(this.userAccount);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * This check and the others below, except hasNeedAck, count a field as set exactly when it is
     * non-null.
     */
    public final boolean hasTarget() {
        return target != null;
    }

    public final boolean hasPackageName() {
        return packageName != null;
    }

    public final boolean hasTopic() {
        return topic != null;
    }

    public final boolean hasAliasName() {
        return aliasName != null;
    }

    public final boolean hasMessage() {
        return message != null;
    }

    /**
     * Reports bit 0 of setFields, not the value of needAck; a needAck of false with bit 0 set
     * still counts as present.
     */
    public final boolean hasNeedAck() {
        return this.setFields.get(0);
    }

    public final boolean hasParams() {
        return this.params != null;
    }

    public final boolean hasCategory() {
        return category != null;
    }

    public final boolean hasUserAccount() {
        return userAccount != null;
    }

    @Override
    public final void writeToStream(Protocol protocol) throws ej_2 {
        validate();

        protocol.writeStructBegin();

        if (this.debug != null && hasDebug()) {
            protocol.writeFieldBegin(DEBUG_FIELD_DESC);
            protocol.writeString(this.debug);
            protocol.writeFieldEnd();
        }

        if (this.target != null && hasTarget()) {
            protocol.writeFieldBegin(TARGET_FIELD_DESC);
            this.target.writeToStream(protocol);
            protocol.writeFieldEnd();
        }

        if (this.id != null) {
            protocol.writeFieldBegin(ID_FIELD_DESC);
            protocol.writeString(this.id);
            protocol.writeFieldEnd();
        }

        if (this.appId != null) {
            protocol.writeFieldBegin(APP_ID_FIELD_DESC);
            protocol.writeString(this.appId);
            protocol.writeFieldEnd();
        }

        if (this.packageName != null && hasPackageName()) {
            protocol.writeFieldBegin(PACKAGE_NAME_FIELD_DESC);
            protocol.writeString(this.packageName);
            protocol.writeFieldEnd();
        }

        if (this.topic != null && hasTopic()) {
            protocol.writeFieldBegin(TOPIC_FIELD_DESC);
            protocol.writeString(this.topic);
            protocol.writeFieldEnd();
        }

        if (this.aliasName != null && hasAliasName()) {
            protocol.writeFieldBegin(ALIAS_NAME_FIELD_DESC);
            protocol.writeString(this.aliasName);
            protocol.writeFieldEnd();
        }

        if (this.message != null && hasMessage()) {
            protocol.writeFieldBegin(MESSAGE_FIELD_DESC);
            this.message.writeToStream(protocol);
            protocol.writeFieldEnd();
        }

        // Written based on bit 0, not on the value, so false is written once bit 0 is set.
        if (hasNeedAck()) {
            protocol.writeFieldBegin(NEED_ACK_FIELD_DESC);
            protocol.writeBool(this.needAck);
            protocol.writeFieldEnd();

        }

        if (this.params != null && hasParams()) {
            protocol.writeFieldBegin(PARAMS_FIELD_DESC);
            // The header records string key and value types and the entry count, which the reader
            // uses to know how many pairs follow; a non-String key or value makes the cast throw
            // ClassCastException.
            MapHeader mapHeader = new MapHeader((byte) 11, (byte) 11, this.params.size());
            protocol.writeMapBegin(mapHeader);

            // Entries go out in HashMap iteration order, which is unspecified, so equal maps can
            // be written in different orders.
            for (Map.Entry entry : (Set<Map.Entry>) this.params.entrySet()) {
                protocol.writeString((String) entry.getKey());
                protocol.writeString((String) entry.getValue());
            }
            protocol.writeMapEnd();
            protocol.writeFieldEnd();
        }

        if (this.category != null && hasCategory()) {
            protocol.writeFieldBegin(CATEGORY_FIELD_DESC);
            protocol.writeString(this.category);
            protocol.writeFieldEnd();
        }

        if (this.userAccount != null && hasUserAccount()) {
            protocol.writeFieldBegin(USER_ACCOUNT_FIELD_DESC);
            protocol.writeString(this.userAccount);
            protocol.writeFieldEnd();
        }

        // The stop marker ends the field list; readFromStream leaves its loop on a field of type 0
        // and then reads the struct end.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public final void readFromStream(Protocol protocol) throws ej_2 {
        protocol.readStructBegin();
        while (true) {
            FieldDescriptor field = protocol.readFieldBegin();

            // The struct end is read before validate so the stream is positioned after this struct
            // even if validation throws.
            if (field.type == 0) {
                protocol.readStructEnd();

                validate();
                return;
            } else {
                switch (field.id) {
                    case 1:
                        if (field.type == 11) {
                            this.debug = protocol.readString();
                            break;
                        } else {
                            ProtocolUtil.skip(protocol, field.type);
                            break;
                        }

                    case 2:
                        if (field.type == 12) {
                            // A new Target2 replaces any existing one before it reads its own
                            // fields.
                            this.target = new Target2();
                            this.target.readFromStream(protocol);
                            break;
                        } else {
                            ProtocolUtil.skip(protocol, field.type);
                            break;
                        }
                    case 3:
                        if (field.type == 11) {
                            this.id = protocol.readString();
                            break;
                        } else {
                            ProtocolUtil.skip(protocol, field.type);
                            break;
                        }
                    case 4:
                        if (field.type == 11) {
                            this.appId = protocol.readString();
                            break;
                        } else {
                            ProtocolUtil.skip(protocol, field.type);
                            break;
                        }
                    case 5:
                        if (field.type == 11) {
                            this.packageName = protocol.readString();
                            break;
                        } else {
                            ProtocolUtil.skip(protocol, field.type);
                            break;
                        }
                    case 6:
                        if (field.type == 11) {
                            this.topic = protocol.readString();
                            break;
                        } else {
                            ProtocolUtil.skip(protocol, field.type);
                            break;
                        }
                    case 7:
                        if (field.type == 11) {
                            this.aliasName = protocol.readString();
                            break;
                        } else {
                            ProtocolUtil.skip(protocol, field.type);
                            break;
                        }
                    case 8:
                        if (field.type == 12) {
                            this.message = new PushMessage2();
                            this.message.readFromStream(protocol);
                            break;
                        } else {
                            ProtocolUtil.skip(protocol, field.type);
                            break;
                        }
                    case 9:
                        if (field.type == 2) {
                            this.needAck = protocol.readBool();
                            // Setting bit 0 marks needAck present, so hasNeedAck becomes true and
                            // writeToStream, toString, deepEquals and compareTo start using the
                            // value.
                            this.setFields.set(0, true);
                            break;
                        } else {
                            ProtocolUtil.skip(protocol, field.type);
                            break;
                        }
                    case 10:
                        if (field.type == 13) {
                            MapHeader mapHeader = protocol.readMapBegin();
                            // Capacity is twice the declared count, e.g. 5 entries give capacity
                            // 10; a negative count makes the HashMap constructor throw
                            // IllegalArgumentException. A duplicate key overwrites its earlier
                            // value, leaving fewer entries than the header states.
                            this.params = new HashMap(mapHeader.size * 2);
                            for (int i = 0; i < mapHeader.size; i++) {
                                // Java evaluates arguments left to right, so the key is read
                                // before its value, matching the write order.
                                this.params.put(protocol.readString(), protocol.readString());
                            }
                            protocol.readMapEnd();
                            break;
                        } else {
                            ProtocolUtil.skip(protocol, field.type);
                            break;
                        }
                    case 11:
                        if (field.type == 11) {
                            this.category = protocol.readString();
                            break;
                        } else {
                            ProtocolUtil.skip(protocol, field.type);
                            break;
                        }
                    case 12:
                        if (field.type == 11) {
                            this.userAccount = protocol.readString();
                            break;
                        } else {
                            ProtocolUtil.skip(protocol, field.type);
                            break;
                        }
                    // Unknown ids are skipped by wire type so fields this class does not define do
                    // not stop the read.
                    default:
                        ProtocolUtil.skip(protocol, field.type);
                        break;
                }
                // readFieldEnd closes every field, including skipped ones, pairing with
                // readFieldBegin above.
                protocol.readFieldEnd();
            }
        }
    }
}
