/*
 * A lazily created shared wrapper around one ObjectMapper that ignores JSON fields with no
 * matching property. readValue maps a JSON string onto the given class and turns any failure into
 * null.
 */
package com.player.supertoys.project.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 把接口返回的 json 解析成实体类；解析失败返回 null，由调用者判断
 */
public class JacksonUtil {

	private static JacksonUtil instance;

	private final ObjectMapper mapper;

	private JacksonUtil() {
		mapper = new ObjectMapper();
		// 服务器多返回的字段不影响解析
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	/**
	 * Synchronized so that concurrent first calls still create a single instance and mapper.
	 */
	public static synchronized JacksonUtil getInstance() {
		if (instance == null) {
			instance = new JacksonUtil();
		}
		return instance;
	}

	public <T> T readValue(String json, Class<T> cls) {
		try {
			// Any exception is printed and becomes null, so callers must null-check the result
			// before using it.
			return mapper.readValue(json, cls);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
