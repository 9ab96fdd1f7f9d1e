/*
 * Android activity that hosts the app through Capacitor's bridge.
 */
package com.gallaria.app;

import com.getcapacitor.BridgeActivity;

/**
 * Its body is empty, so all behavior comes from BridgeActivity.
 */
public class MainActivity extends BridgeActivity {}
