package startup;

import app.melvemex.ErrorSubscriber;
import settings.RemoteConfig;

/**
 * Hears the settings step of the startup chain: the loaded settings, or the text of what went
 * wrong.
 */
public abstract class ConfigSubscriber extends ErrorSubscriber<RemoteConfig> {

    @Override
    public void onNext(RemoteConfig remoteConfig) {
        onConfigLoaded(remoteConfig);
    }

    @Override
    protected void showError(String reason) {
        onMessage(reason);
    }

    protected abstract void onMessage(String message);

    public abstract void onConfigLoaded(RemoteConfig remoteConfig);
}
