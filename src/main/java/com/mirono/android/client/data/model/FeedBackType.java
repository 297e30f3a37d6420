/*
 * Public fields only: the options the user can choose from and the answer's result, both null
 * until set.
 */
package com.mirono.android.client.data.model;

import com.mirono.android.client.data.model.common.DataResult;
import com.mirono.android.client.data.model.common.Option;
import java.util.ArrayList;

/**
 * Feedback types offered to the user.
 */
public class FeedBackType {
	public ArrayList<Option> optionArray;
	public DataResult dataResult;
}
