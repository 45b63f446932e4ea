/*
 * Gson target for the version answer. data holds two VersionBean records, one per edition. Each
 * has a numeric version_code, a version_name for display and a url.
 */
package com.renralio.shoppingguide.model.response;

/**
 * Envelope of the version record: the newest build of the app ("old") and of its pro edition ("pro").
 */
public class ResponseAppVersion {
    private int status;
    private long server_time;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private VersionBean old;
        private VersionBean pro;

        public VersionBean getOld() {
            return old;
        }

        public VersionBean getPro() {
            return pro;
        }
    }

    /**
     * Shared by both editions, so old and pro are parsed from the same keys.
     */
    public static class VersionBean {
        private int version_code;
        private String version_name;
        private String url;

        public int getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getUrl() {
            return url;
        }
    }
}
