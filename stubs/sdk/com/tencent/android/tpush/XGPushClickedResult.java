/* Stand-in for the Tencent XG push SDK's click result: the custom content of the clicked push. */
package com.tencent.android.tpush;

public class XGPushClickedResult {

	private final String customContent;

	XGPushClickedResult(String customContent) {
		this.customContent = customContent;
	}

	public String getCustomContent() {
		return customContent;
	}
}
