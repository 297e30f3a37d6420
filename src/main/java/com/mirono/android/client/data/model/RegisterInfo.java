/*
 * Holds the three strings of a register answer, its sequence number, status and result
 * description. Plain getters and setters; each field stays null until set. These are LoginInfo's
 * fields without the user.
 */
package com.mirono.android.client.data.model;

/**
 * Answer of the 3-screen register request.
 */
public class RegisterInfo {

	private String respsequenceno;
	private String status;
	private String resultdesc;

	public String getRespsequenceno() {
		return respsequenceno;
	}

	public void setRespsequenceno(String respsequenceno) {
		this.respsequenceno = respsequenceno;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getResultdesc() {
		return resultdesc;
	}

	public void setResultdesc(String resultdesc) {
		this.resultdesc = resultdesc;
	}
}
