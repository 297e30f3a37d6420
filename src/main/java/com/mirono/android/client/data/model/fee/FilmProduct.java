/*
 * Describes one product a film can be bought with, as private string fields that each have a plain
 * getter and setter. Every value is stored exactly as given. ProductSet groups these, and
 * MironoData.ParseProductSet returns that set.
 */
package com.mirono.android.client.data.model.fee;

/**
 * One product a film can be bought with.
 */
public class FilmProduct {

	/**
	 * Every field is a String, including fee, costFee, startTime, stopTime and usefulLife. Callers
	 * parse numbers and times themselves and must handle null when a value was never set.
	 */
	private String portalId;
	private String pid;
	private String name;
	private String parentId;
	private String usefulLife;
	private String spid;
	private String mtype;
	private String note;
	private String ptype;
	private String fee;
	private String mid;
	private String fid;
	private String sid;
	private String oemType;
	private String isShare;
	private String startTime;
	private String stopTime;
	private String costFee;

	public String getPortalId() {
		return portalId;
	}

	public void setPortalId(String portalId) {
		this.portalId = portalId;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getUsefulLife() {
		return usefulLife;
	}

	public void setUsefulLife(String usefulLife) {
		this.usefulLife = usefulLife;
	}

	public String getSpid() {
		return spid;
	}

	public void setSpid(String spid) {
		this.spid = spid;
	}

	public String getMtype() {
		return mtype;
	}

	public void setMtype(String mtype) {
		this.mtype = mtype;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getPtype() {
		return ptype;
	}

	public void setPtype(String ptype) {
		this.ptype = ptype;
	}

	/**
	 * Returns the fee text unchanged. No numeric conversion or rounding happens here.
	 */
	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getOemType() {
		return oemType;
	}

	public void setOemType(String oemType) {
		this.oemType = oemType;
	}

	public String getIsShare() {
		return isShare;
	}

	/**
	 * isShare is text, not a boolean, so whatever flag string the source used is kept as it is.
	 */
	public void setIsShare(String isShare) {
		this.isShare = isShare;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStopTime() {
		return stopTime;
	}

	public void setStopTime(String stopTime) {
		this.stopTime = stopTime;
	}

	/**
	 * Like getFee, this returns the raw string, which is null until the setter runs.
	 */
	public String getCostFee() {
		return costFee;
	}

	public void setCostFee(String costFee) {
		this.costFee = costFee;
	}
}
