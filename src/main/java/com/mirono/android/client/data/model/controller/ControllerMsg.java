/*
 * Holds one controller command as public fields: the attributes of a Message element plus its Body
 * text, as read by ControllerMsgParser. MironoData's Rc_ builders write these attribute names. Its
 * multi-terminal parser fills two of these objects, the outer envelope and the inner command.
 */
package com.mirono.android.client.data.model.controller;

/**
 * A command from a controller to the TV: the Message attributes and its Body text.
 */
public class ControllerMsg {
	/**
	 * ParserControllerMsg_MultiTerminal copies the envelope's value into this field of the inner
	 * result.
	 */
	public String targerName;
	public String type;
	public String value;
	public String pageIndex;
	public String pageSize;
	public String categoryId;
	public String controllerIp;
	public String currentPostion;
	public String totalProgress;
	/**
	 * This is a Boolean object rather than a primitive, so it can be null as well as true or
	 * false.
	 */
	public Boolean requestSubCategory;
	public String parentCategoryId;
	public String categoryUrl;
	public String coordX;
	public String coordY;
	public String screenX;
	public String screenY;
	public String offsetX;
	public String offsetY;
	public String offsetX0;
	public String offsetY0;
	public String offsetX1;
	public String offsetY1;
	public String coordX0;
	public String coordY0;
	public String coordX1;
	public String coordY1;
	public String screenShotsType;
	/**
	 * In the outer envelope this holds a complete inner Message document, which is then parsed a
	 * second time.
	 */
	public String body;

	@Override
	public String toString() {
		return "ControllerMsg [targerName=" + targerName + ", type=" + type + ", value=" + value
				+ ", pageIndex=" + pageIndex + ", pageSize=" + pageSize + ", categoryId=" + categoryId
				+ ", controllerIp=" + controllerIp + ", currentPostion=" + currentPostion
				+ ", totalProgress=" + totalProgress + ", requestSubCategory=" + requestSubCategory
				+ ", parentCategoryId=" + parentCategoryId + ", categoryUrl=" + categoryUrl
				+ ", coordX=" + coordX + ", coordY=" + coordY + ", screenX=" + screenX
				+ ", screenY=" + screenY + ", offsetX=" + offsetX + ", offsetY=" + offsetY
				+ ", offsetX0=" + offsetX0 + ", offsetY0=" + offsetY0 + ", offsetX1=" + offsetX1
				+ ", offsetY1=" + offsetY1 + ", coordX0=" + coordX0 + ", coordY0=" + coordY0
				+ ", coordX1=" + coordX1 + ", coordY1=" + coordY1
				+ ", screenShotsType=" + screenShotsType + ", body=" + body + "]";
	}
}
