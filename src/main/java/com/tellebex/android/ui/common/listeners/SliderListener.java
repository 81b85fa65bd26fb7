package com.tellebex.android.ui.common.listeners;

import com.wunderlist.slidinglayer.SlidingLayer;

/**
 * A SlidingLayer.OnInteractListener with empty bodies, so callers override only the events they
 * need.
 */
public class SliderListener implements SlidingLayer.OnInteractListener {

    @Override
    public void onOpen() {
    }

    @Override
    public void onOpened() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onClosed() {
    }
}
