/*
 * Public fields for one video's details. Its contents can come grouped in contentGroupArray or
 * flat in contentArray. Nothing checks which is set, so either, both or neither may be null.
 */
package com.mirono.android.client.data.model;

import com.mirono.android.client.data.model.common.Content;
import com.mirono.android.client.data.model.common.ContentGroup;
import com.mirono.android.client.data.model.common.DataResult;
import com.mirono.android.client.data.model.common.SecondaryVideoAbstract;
import com.mirono.android.client.data.model.common.VideoAbstract;
import java.util.ArrayList;

/**
 * Details of one video, with its contents either flat or grouped.
 */
public class VideoDetail {
	public String version;
	public DataResult dataResult;
	public VideoAbstract videoAbstract;
	public SecondaryVideoAbstract secondaryVideoAbstract;
	public ArrayList<ContentGroup> contentGroupArray;
	public ArrayList<Content> contentArray;
}
