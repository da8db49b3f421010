package app.content.util;

import app.repository2.ApiRepository;

/**
 * Simple holder for an {@link ApiRepository}.
 */
public final class ServiceHolder {

    /**
     * Fixed at construction; nothing checks it for null.
     */
    public final ApiRepository service;


    public ServiceHolder(ApiRepository service) {
        this.service = service;
    }

}
