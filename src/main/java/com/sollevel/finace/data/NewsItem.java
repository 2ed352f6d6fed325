/*
 * Holds one flash-news entry as plain strings set one by one. FreshNewsAdapter reads it to build a
 * list row, and FreshNewsf reads its id to ask for newer entries. Only the importance level is
 * converted, and only when it is read.
 */
package com.sollevel.finace.data;

/**
 * 快讯条目: 新闻或数据公布（国家、今值、前值、预期、重要性）
 */
public class NewsItem {
	/**
	 * Kept as text. FreshNewsf stores the first item's id of each batch and appends it to the next
	 * poll request.
	 */
	private String newsId;
	private String newsTitle;
	private String content;
	private String newsType;
	/**
	 * FreshNewsAdapter treats an empty string here as a news item and shows the content instead of
	 * the values.
	 */
	private String country;
	private String currentValue;
	private String previousValue;
	private String forecastValue;
	/**
	 * Stored as the raw feed text. Only getImportantLevel turns it into a number.
	 */
	private String importantLevel;
	private String publishTime;
	private String newsAnalysis;

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCurrentValue() {
		return currentValue;
	}

	public void setCurrentValue(String currentValue) {
		this.currentValue = currentValue;
	}

	public String getPreviousValue() {
		return previousValue;
	}

	public void setPreviousValue(String previousValue) {
		this.previousValue = previousValue;
	}

	public String getForecastValue() {
		return forecastValue;
	}

	public void setForecastValue(String forecastValue) {
		this.forecastValue = forecastValue;
	}

	/** The stored level as a number; missing or non-numeric text gives 0. */
	public int getImportantLevel() {
		try {
			// trim lets " 3 " parse as 3. Catching Exception rather than only
			// NumberFormatException is what turns a null field into 0.
			return Integer.parseInt(importantLevel.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public void setImportantLevel(String importantLevel) {
		this.importantLevel = importantLevel;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public void setNewsAnalysis(String newsAnalysis) {
		this.newsAnalysis = newsAnalysis;
	}
}
