package d2.config.model;

/**
 * What an ad network is started with.
 */
public class AdInitParams {

    private final String appId;

    public AdInitParams(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
