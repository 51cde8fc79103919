/*
 * Plain public fields describing a version record with its update URLs; no logic.
 */
package com.brarevel.tv.model;

public class VersionBean {

    public int id;
    public String version;
    public String content;
    public String otherUpdateUrl;
    public int status;
    public int isUpdate;
    public String url;
    public String createTime;
}
