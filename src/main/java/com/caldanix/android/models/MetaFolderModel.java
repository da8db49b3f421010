/*
 * Describes one course folder by its folder, meta, template type, template, language and course
 * ids, plus a name, a category and an optional sub-folder. Gson fills the annotated fields from
 * their keys. subFolderId and subFolder carry no annotation, so Gson would map them by their field
 * names, and the longer constructors or the setters set them.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

/**
 * With no no-argument constructor, Gson creates instances without running any constructor, so
 * fields absent from the JSON keep their zero or null defaults.
 */
public class MetaFolderModel {

    @SerializedName("folder_id")
    private int id;

    @SerializedName("course_meta_id")
    private int metaId;

    @SerializedName("course_template_type_id")
    private int templateTypeId;

    @SerializedName("course_template_id")
    private int templateId;

    @SerializedName("language_id")
    private int languageId;

    @SerializedName("course_id")
    private int cId;

    private int subFolderId;

    @SerializedName("folder_name")
    private String name;

    @SerializedName("course_category")
    private String category;

    private String subFolder;

    /**
     * Full form: sets every field, including both the sub-folder id and the sub-folder name.
     */
    public MetaFolderModel(int id, int metaId, int templateTypeId, int templateId, int languageId, int cId, int subFolderId, String name, String category, String subFolder) {
        this.id = id;
        this.metaId = metaId;
        this.templateTypeId = templateTypeId;
        this.templateId = templateId;
        this.languageId = languageId;
        this.cId = cId;
        this.subFolderId = subFolderId;
        this.name = name;
        this.category = category;
        this.subFolder = subFolder;
    }

    /**
     * Same as the full form but without subFolderId, which stays 0. A caller reading it cannot
     * tell this case from a folder whose sub-folder id really is 0.
     */
    public MetaFolderModel(int id, int metaId, int templateTypeId, int templateId, int languageId, int cId, String name, String category, String subFolder) {
        this.id = id;
        this.metaId = metaId;
        this.templateTypeId = templateTypeId;
        this.templateId = templateId;
        this.languageId = languageId;
        this.cId = cId;
        this.name = name;
        this.category = category;
        this.subFolder = subFolder;
    }

    /**
     * Leaves both sub-folder fields at their defaults, subFolderId 0 and subFolder null, so
     * callers must null-check getSubFolder.
     */
    public MetaFolderModel(int id, int metaId, int templateTypeId, int templateId, int languageId, int cId, String name, String category) {
        this.id = id;
        this.metaId = metaId;
        this.templateTypeId = templateTypeId;
        this.templateId = templateId;
        this.languageId = languageId;
        this.cId = cId;
        this.name = name;
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public int getId() {
        return id;
    }

    public int getLanguageId() {
        return languageId;
    }

    public int getMetaId() {
        return metaId;
    }

    public String getName() {
        return name;
    }

    public String getSubFolder() {
        return subFolder;
    }

    public int getSubFolderId() {
        return subFolderId;
    }

    public int getTemplateId() {
        return templateId;
    }

    public int getTemplateTypeId() {
        return templateTypeId;
    }

    public int getcId() {
        return cId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public void setMetaId(int metaId) {
        this.metaId = metaId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubFolder(String subFolder) {
        this.subFolder = subFolder;
    }

    public void setSubFolderId(int subFolderId) {
        this.subFolderId = subFolderId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setTemplateTypeId(int templateTypeId) {
        this.templateTypeId = templateTypeId;
    }

    public void setcId(int cId) {
        this.cId = cId;
    }
}
