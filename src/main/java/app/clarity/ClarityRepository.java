/*
 * Declares the storage contract for recorded sessions. Mutation, analytics and web-view events are
 * saved per session and payload, assets are saved by hash or by URL, and session metadata is saved
 * and loaded. Payloads are then loaded, marked uploaded and deleted. No behaviour is defined here,
 * so any rule on call order belongs to implementations.
 */
package app.clarity;

import com.microsoft.clarity.models.AssetType;
import com.microsoft.clarity.models.PayloadMetadata;
import com.microsoft.clarity.models.SessionMetadata;
import com.microsoft.clarity.models.ingest.SerializedSessionPayload;
import com.microsoft.clarity.models.ingest.analytics.AnalyticsEvent;
import com.microsoft.clarity.models.ingest.mutation.BaseMutationEvent;
import com.microsoft.clarity.models.observers.WebViewAnalyticsEvent;
import com.microsoft.clarity.models.observers.WebViewMutationEvent;
import com.microsoft.clarity.models.repositories.RepositoryAsset;

import java.io.IOException;
import java.util.List;

public interface ClarityRepository {
    void saveMutationEvent(String sessionId, PayloadMetadata payloadMetadata, BaseMutationEvent baseMutationEvent);

    void clearSessions();

    void saveWebViewMutation(String object, PayloadMetadata payloadMetadata, WebViewMutationEvent webViewMutationEvent);

    void saveAssetUrl(String sessionId, AssetType type, String assetUrl);

    void saveAnalyticsEvent(String sessionId, PayloadMetadata payloadMetadata, AnalyticsEvent analyticsEvent);

    void saveWebViewEvent(String sessionId, PayloadMetadata payloadMetadata, WebViewAnalyticsEvent webViewAnalyticsEvent);

    SessionMetadata loadMetadata(String object);

    void saveMetadata(SessionMetadata sessionMetadata);

    void saveAsset(String sessionId, String assetHash, AssetType assetType, byte[] assetBytes);

    /**
     * Only loadPayload and loadAssets declare IOException, so callers of these two must handle
     * read failures.
     */
    SerializedSessionPayload loadPayload(String sessionId, boolean includeAssets, PayloadMetadata payloadMetadata) throws IOException;

    void markUploaded(String sessionId, PayloadMetadata payloadMetadata);

    List<RepositoryAsset> loadAssets(String object) throws IOException;

    void deleteSession(String sessionId, PayloadMetadata payloadMetadata);
}
