/*
 * Holds a response that pairs a success code and msg with one NoteModel under "data". A response
 * without "data" leaves noteModel null, and the accessors never substitute a default.
 */
package com.caldanix.android.models.course;

import com.caldanix.android.models.NoteModel;

import com.google.gson.annotations.SerializedName;

public class SuccessNoteModel {
	@SerializedName("success")
	private int success;
	@SerializedName("msg")
	private String msg;
	@SerializedName("data")
	private NoteModel noteModel;
	public String getMsg() {
		return msg;
	}
	public NoteModel getNoteModel() {
		return noteModel;
	}
	public int getSuccess() {
		return success;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setNoteModel(NoteModel noteModel) {
		this.noteModel = noteModel;
	}
	public void setSuccess(int success) {
		this.success = success;
	}
	
	
}
