/*
 * Stand-in for the com.ysxiaomi SDK, which no registry serves: the channel code given to Sdk.init.
 */
package com.ysxiaomi.utility;

public class AppConfig {
    private static final AppConfig instance = new AppConfig();

    private String channelType;

    public static AppConfig getInstance() {
        return instance;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getChannelType() {
        return channelType;
    }
}
