/*
 * Holds a login answer's sequence number, status and result description as strings, plus the
 * logged-in user as a UserInfo object. Getters and setters store and return values without checks,
 * so any field may be null until its setter runs.
 */
package com.mirono.android.client.data.model;

/**
 * Answer of the 3-screen login request, with the user it logged in.
 */
public class LoginInfo {
	private String respsequenceno;
	private String status;
	private String resultdesc;
	private UserInfo userInfo;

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

	public UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * Stores the reference as given; a UserInfo built from another LoginInfo is accepted too,
	 * though its hidden outer reference then points to that other object.
	 */
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * The logged-in user. An inner class, so it is made as info.new UserInfo().
	 */
	public class UserInfo {
		/**
		 * Plain strings with no format checks; each stays null until its setter runs.
		 */
		private String uid;
		private String oemid;
		private String hid;
		private String epgportal;
		private String epgportal2;
		private String balance;
		private String ispid;

		public String getUid() {
			return uid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public String getOemid() {
			return oemid;
		}

		public void setOemid(String oemid) {
			this.oemid = oemid;
		}

		public String getHid() {
			return hid;
		}

		public void setHid(String hid) {
			this.hid = hid;
		}

		public String getEpgportal() {
			return epgportal;
		}

		public void setEpgportal(String epgportal) {
			this.epgportal = epgportal;
		}

		public String getEpgportal2() {
			return epgportal2;
		}

		public void setEpgportal2(String epgportal2) {
			this.epgportal2 = epgportal2;
		}

		public String getBalance() {
			return balance;
		}

		public void setBalance(String balance) {
			this.balance = balance;
		}

		public String getIspid() {
			return ispid;
		}

		public void setIspid(String ispid) {
			this.ispid = ispid;
		}
	}
}
