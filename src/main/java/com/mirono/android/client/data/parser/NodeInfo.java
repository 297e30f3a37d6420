/*
 * Plain data holder: a node name plus two lists of name-value pairs, with no behaviour.
 */
package com.mirono.android.client.data.parser;

import java.util.List;

import org.apache.http.NameValuePair;

public class NodeInfo {
	public String nodeName;
	public List<NameValuePair> attrsList;
	public List<NameValuePair> elementList;

}
