/*
 * Converts data-layer entities into domain objects: ApiSettingsEntity into RemoteConfig, and
 * AppVersionEntity, with its nested registration and version list, into AppVersion. Both public
 * transform overloads return null for a null entity. The private helpers copy fields one by one
 * into new domain instances.
 */
package com.qualadex.data.usecases.apiSettings.mapper;

import com.qualadex.data.usecases.apiSettings.entities.ApiSettingsEntity;
import com.qualadex.data.usecases.apiSettings.entities.appInfo.AppVersionEntity;
import com.qualadex.data.usecases.apiSettings.entities.appInfo.RegistrationEntity;
import com.qualadex.data.usecases.apiSettings.entities.appInfo.VersionEntity;

import settings.RemoteConfig;

import appinfo.AppVersion;
import appinfo.Registration;
import appinfo.Version;

import java.util.ArrayList;
import java.util.List;

public class ApiSettingsDataMapper {

    /**
     * Returns null when the response has no registration, so the resulting AppVersion can carry a
     * null registration.
     */
    private Registration transformRegistration(RegistrationEntity entity) {
        Registration domain = null;

        if (entity != null) {
            domain = new Registration();
            domain.setDeviceToken(entity.getDeviceToken());
            domain.setCount(entity.getCount());
            domain.setInformation(entity.getInformation());
            domain.setRequired(entity.getRequired());
            domain.setVersion(entity.getVersion());
            domain.setParked(entity.getParked());
            domain.setAccessDenied(entity.getAccessDenied());
            domain.setRevisionId(entity.getRevisionId());
            domain.setId(entity.getId());
            domain.setAlert(entity.getAlert());
        }

        return domain;
    }

    /**
     * Keeps input order and drops null elements, so three entries with one null give a two-item
     * list. The list itself must be non-null, or the loop throws NullPointerException.
     */
    private List<Version> transformVersions(List<VersionEntity> entities) {
        List<Version> domain = new ArrayList<>();

        for (VersionEntity versionEntity : entities) {
            if (versionEntity != null) {
                Version version = new Version();
                version.setInformation(versionEntity.getInformation());
                version.setRequired(versionEntity.getRequired());
                version.setPlatform(versionEntity.getPlatform());
                version.setVersion(versionEntity.getVersion());
                version.setNumberOfNotifications(versionEntity.getNumberOfNotifications());
                version.setId(versionEntity.getId());
                domain.add(version);
            }
        }
        return domain;
    }

    public RemoteConfig transform(ApiSettingsEntity entity){
        RemoteConfig config = null;
        if(entity != null){
            // Takes the base URL through its getter, so it already ends with a slash. The CMS URL
            // is not passed to RemoteConfig.
            config = new RemoteConfig(entity.getBaseUrl(), entity.getInfolink(), entity.getWmsUrl(), entity.getPrivacyStatementUrl());
        }
        return config;
    }

    public AppVersion transform(AppVersionEntity entity) {
        AppVersion domain = null;

        if (entity != null) {
            domain = new AppVersion();
            // Nested values go through the private helpers instead of being shared, which gives
            // the domain object its own Registration and Version instances.
            domain.setRegistration(transformRegistration(entity.getRegistration()));
            domain.setReleaseDate(entity.getReleaseDate());
            domain.setVersion(entity.getVersion());
            domain.setServerTime(entity.getServerTime());
            domain.setVersions(transformVersions(entity.getVersions()));
        }

        return domain;
    }
}
