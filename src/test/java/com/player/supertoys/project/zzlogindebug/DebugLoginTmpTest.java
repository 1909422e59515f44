package com.player.supertoys.project.zzlogindebug;

import com.player.supertoys.project.TestServer;
import com.player.supertoys.project.net.HttpUtil;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.AES.AES;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DebugLoginTmpTest {
	@org.junit.BeforeClass
	public static void s() throws Exception { TestServer.start(); }
	@Test
	public void t() throws Exception {
		System.out.println("AES=" + new AES().encrypt("abc".getBytes()));
		Map<String, Object> m = new HashMap<>();
		m.put("tel", "13900000000");
		try {
			System.out.println("RES=" + HttpUtil.post(RuntimeEnvironment.getApplication(), BaseConstant.REGISTER, m));
		} catch (Throwable e) { e.printStackTrace(System.out); }
	}
}
