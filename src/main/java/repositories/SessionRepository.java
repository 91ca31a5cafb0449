package repositories;

import app.i18n.Translator;
import app.melvemex.BasePresenter;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import repository.ApiSettingsRepository;
import rx.Observable;
import settings.RemoteConfig;

/**
 * First step of the startup chain: fetches the settings document, then loads the translations,
 * and emits the settings once both are in. Every text of the app comes from those translations.
 */
public class SessionRepository extends BasePresenter {

    private final ApiSettingsRepository repository;
    private final Translator translator;

    public SessionRepository(ApiSettingsRepository repository, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread, Translator translator) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.translator = translator;
    }

    @Override
    protected Observable createObservable() {
        return repository.fetchApiSettings()
                .flatMap(config -> translator.loadTranslations().map(loaded -> config));
    }
}
