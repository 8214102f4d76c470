/*
 * Runnable that clears every child view from the shared static AdView container.
 */
package com.dradalio.main;

final class AdRemoveTask implements Runnable {

    AdRemoveTask(DrawableFactory factory) {

    }

    @Override
    public final void run() {
        AdView.adview.removeAllViews();
    }
}
