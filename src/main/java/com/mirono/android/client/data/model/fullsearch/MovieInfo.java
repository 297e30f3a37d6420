/*
 * Holds one full-text search hit as private string fields, each with a plain getter and setter.
 * MovieResource keeps a list of these for each result page. No field is converted, validated or
 * derived from another, so each value reads back exactly as it was set, and null when it never
 * was.
 */
package com.mirono.android.client.data.model.fullsearch;

/**
 * One movie found by a full-text search.
 */
public class MovieInfo {

	/**
	 * index and percent are text. Nothing here converts them to numbers or keeps percent within a
	 * range.
	 */
	private String index;
	private String percent;
	private String categoryid;
	private String ispid;
	private String epgid;
	private String id;
	private String mid;
	private String mtype;
	/**
	 * cnname, enname, cnabbr and the py fields are independent strings, and setting one never
	 * updates another.
	 */
	private String cnname;
	private String enname;
	private String cnabbr;
	private String pyname;
	private String pyacronym;
	private String pysmarty;
	private String country;
	/**
	 * years keeps the text as given, with no numeric check.
	 */
	private String years;
	private String genre;
	private String director;
	private String actor;
	private String watchfocus;
	private String storyintro;
	/**
	 * The two poster URLs are stored separately, so either can be null while the other is set.
	 */
	private String bigposterurl;
	private String smallposterurl;
	private String endGrade;
	/**
	 * pysort is only stored here. This class never sorts by it or compares it.
	 */
	private String pysort;
	private String studio;
	private String language;
	/**
	 * duration is kept as text with no unit applied or checked here.
	 */
	private String duration;
	private String series;
	/**
	 * summary, storyintro and watchfocus are separate fields, and none is filled from another.
	 */
	private String summary;

	public String getIndex() {
		return index;
	}

	/**
	 * Stores the reference as given, so passing null clears the field.
	 */
	public void setIndex(String index) {
		this.index = index;
	}

	public String getPercent() {
		return percent;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}

	public String getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}

	public String getIspid() {
		return ispid;
	}

	public void setIspid(String ispid) {
		this.ispid = ispid;
	}

	public String getEpgid() {
		return epgid;
	}

	public void setEpgid(String epgid) {
		this.epgid = epgid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getMtype() {
		return mtype;
	}

	public void setMtype(String mtype) {
		this.mtype = mtype;
	}

	public String getCnname() {
		return cnname;
	}

	public void setCnname(String cnname) {
		this.cnname = cnname;
	}

	public String getEnname() {
		return enname;
	}

	public void setEnname(String enname) {
		this.enname = enname;
	}

	public String getCnabbr() {
		return cnabbr;
	}

	public void setCnabbr(String cnabbr) {
		this.cnabbr = cnabbr;
	}

	public String getPyname() {
		return pyname;
	}

	public void setPyname(String pyname) {
		this.pyname = pyname;
	}

	public String getPyacronym() {
		return pyacronym;
	}

	public void setPyacronym(String pyacronym) {
		this.pyacronym = pyacronym;
	}

	public String getPysmarty() {
		return pysmarty;
	}

	public void setPysmarty(String pysmarty) {
		this.pysmarty = pysmarty;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getYears() {
		return years;
	}

	public void setYears(String years) {
		this.years = years;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public String getActor() {
		return actor;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public String getWatchfocus() {
		return watchfocus;
	}

	public void setWatchfocus(String watchfocus) {
		this.watchfocus = watchfocus;
	}

	public String getStoryintro() {
		return storyintro;
	}

	public void setStoryintro(String storyintro) {
		this.storyintro = storyintro;
	}

	public String getBigposterurl() {
		return bigposterurl;
	}

	public void setBigposterurl(String bigposterurl) {
		this.bigposterurl = bigposterurl;
	}

	public String getSmallposterurl() {
		return smallposterurl;
	}

	public void setSmallposterurl(String smallposterurl) {
		this.smallposterurl = smallposterurl;
	}

	/**
	 * Returns the raw grade text. To compare or rank hits by grade, parse it first.
	 */
	public String getEndGrade() {
		return endGrade;
	}

	public void setEndGrade(String endGrade) {
		this.endGrade = endGrade;
	}

	public String getPysort() {
		return pysort;
	}

	public void setPysort(String pysort) {
		this.pysort = pysort;
	}

	public String getStudio() {
		return studio;
	}

	public void setStudio(String studio) {
		this.studio = studio;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getSeries() {
		return series;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
