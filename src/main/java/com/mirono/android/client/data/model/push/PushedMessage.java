/*
 * Holds one pushed notification as six private strings with getters and setters.
 * MironoData.ParsePushedMessage returns it.
 */
package com.mirono.android.client.data.model.push;

/**
 * A message pushed to the client.
 */
public class PushedMessage {

	private String portalId;
	/**
	 * The spelling notifyciationType is part of the accessor names, so callers must use it
	 * exactly.
	 */
	private String notifyciationType;
	/**
	 * imageUrl and detailUrl are stored as given. Nothing here checks that they are URLs.
	 */
	private String imageUrl;
	private String detailUrl;
	private String title;
	private String text;

	public String getPortalId() {
		return portalId;
	}

	public void setPortalId(String portalId) {
		this.portalId = portalId;
	}

	public String getNotifyciationType() {
		return notifyciationType;
	}

	public void setNotifyciationType(String notifyciationType) {
		this.notifyciationType = notifyciationType;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
