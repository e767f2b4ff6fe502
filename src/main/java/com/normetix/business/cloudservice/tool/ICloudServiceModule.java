package com.normetix.business.cloudservice.tool;

/**
 * A user of the cloud service feature (its component's module is made for it).
 */
public interface ICloudServiceModule {
}
