// Stand-in for the HaiTu channel SDK (an outside sign-in and billing service), not the real one.
package com.aaee.union.common;

import java.util.Map;

public interface AEListener {
	void onFinish(Map<String, String> result, boolean isSucess);
}
