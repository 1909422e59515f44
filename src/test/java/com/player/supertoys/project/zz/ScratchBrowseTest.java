package com.player.supertoys.project.zz;

import com.player.supertoys.project.TestServer;
import com.player.supertoys.project.net.HttpUtil;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.util.BaseConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScratchBrowseTest {
	@org.junit.BeforeClass
	public static void s() throws Exception { TestServer.start(); }
	@Test
	public void t() throws Exception {
		Map<String, Object> m = EncryTools.getEncryMap(RuntimeEnvironment.getApplication());
		m.put("goodsType", "0"); m.put("categoryCode.begin", "pregnancy"); m.put("pageNo", "1"); m.put("pageSize", 15); m.put("sortCode", "2"); m.put("f_view", 6);
		System.out.println("RES2 " + HttpUtil.post(RuntimeEnvironment.getApplication(), BaseConstant.PRODUCTLIST, m));
	}
}
