/*
 * Declares a contract of eight data operations for other classes to implement. Six of them take
 * one request model from network.model, getConfig takes nothing, and isValid takes a plain string.
 * Results come back as a NetworkResult, a boolean, a response model, a list of strings or nothing,
 * so each caller handles the declared return type.
 */
package app.api;

import java.util.List;

import org.json.JSONException;

import network.NetworkResult;
import network.model.AuthorityRequest;
import network.model.DeleteUserRequest;
import network.model.DeleteUserResponse;
import network.model.DeviceAuthorizationResponse;
import network.model.IntegrationsRequest;
import network.model.RemoteLogsRequest;
import network.model.ReportAddRequest;
import network.model.ReportAddResponse;
import network.model.ReportIdRequest;

public interface CourseDataSource {
    NetworkResult requestPayment(IntegrationsRequest request);

    boolean checkStatus(ReportIdRequest request);

    ReportAddResponse getCourseInfo(ReportAddRequest request);

    void saveSession(RemoteLogsRequest request);

    List<String> getLanguages(AuthorityRequest request);

    DeviceAuthorizationResponse getConfig();

    /**
     * Implementations may throw the checked JSONException here, so every caller must catch it or
     * declare it.
     */
    DeleteUserResponse parseResponse(DeleteUserRequest request) throws JSONException;

    boolean isValid(String str);
}
