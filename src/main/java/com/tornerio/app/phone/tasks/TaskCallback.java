/*
 * One listener type used by every task here. Each task calls only the methods its result needs,
 * and NO_OP is the default that ignores them all.
 */
package com.tornerio.app.phone.tasks;

public interface TaskCallback {

    void onSuccess();

    void onLiked(int likes);

    void onShared(String message);

    void onError(String title, String message);

    void onFailure();

    //////////////////////////////////////////////////////////
    // no-op implementation
    TaskCallback NO_OP = new TaskCallback() {

        @Override
        public void onSuccess() {
        }

        @Override
        public void onLiked(int likes) {
        }

        @Override
        public void onShared(String message) {
        }

        @Override
        public void onError(String title, String message) {
        }

        @Override
        public void onFailure() {
        }
    };
}
