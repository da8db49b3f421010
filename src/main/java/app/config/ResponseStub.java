/*
 * A BaseResponse2 whose getText always returns null.
 */
package app.config;

public final class ResponseStub extends BaseResponse2 {

    @Override
    public final String getText() {
        return null;
    }
}
