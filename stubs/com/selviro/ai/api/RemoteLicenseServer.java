/*
 * Stand-in for the AI module's licence server, which this project cannot reach. It asks nothing
 * and refuses every request at once, on the caller's thread: an HTTP 200 answer with errorCode 1
 * and no licence. It never hands out a licence and nothing can make it pass one.
 */
package com.selviro.ai.api;

import com.selviro.ai.data.response.LicenseResponse;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RemoteLicenseServer implements CommonApi {

    @Override
    public Call<LicenseResponse> checkLicense(String lic, String bid, String pid, String deviceId) {
        return new RefusedCall();
    }

    @Override
    public Call<LicenseResponse> checkLicense(String deviceId) {
        return new RefusedCall();
    }

    private static final class RefusedCall implements Call<LicenseResponse> {
        private boolean executed;
        private boolean canceled;

        @Override
        public Response<LicenseResponse> execute() throws IOException {
            executed = true;
            return Response.success(new LicenseResponse(1, "", null));
        }

        @Override
        public void enqueue(Callback<LicenseResponse> callback) {
            try {
                callback.onResponse(this, execute());
            } catch (IOException e) {
                callback.onFailure(this, e);
            }
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<LicenseResponse> clone() {
            return new RefusedCall();
        }

        @Override
        public Request request() {
            throw new UnsupportedOperationException("no HTTP request is made");
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
