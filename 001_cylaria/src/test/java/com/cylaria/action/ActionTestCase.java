package com.cylaria.action;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.opensymphony.xwork2.ActionContext;

import javax.servlet.http.HttpSession;
import javax.sql.DataSource;

import org.apache.struts2.junit.StrutsSpringTestCase;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Runs actions through the real struts.xml, applicationContext.xml and schema.sql (in-memory H2).
 */
public abstract class ActionTestCase extends StrutsSpringTestCase {

	/** Calls the action with name/value pairs (a name may repeat) in the same session; parses the answer. */
	protected JSONObject call(String uri, String... params) throws Exception {
		HttpSession session = request.getSession();
		request = new MockHttpServletRequest(servletContext);
		request.setSession(session);
		response = new MockHttpServletResponse();
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		ActionContext.of().bind(); // each call starts with an empty context, as a new HTTP request does
		return JSON.parseObject(executeAction(uri));
	}

	/** What sign-in does: the login corp in the session. */
	protected void login(String corp) {
		request.getSession().setAttribute("login_corp", corp);
	}

	protected static JdbcTemplate db() {
		return new JdbcTemplate((DataSource) applicationContext.getBean("dataSource"));
	}

	protected static void sql(String... statements) {
		for (String s : statements) {
			db().execute(s);
		}
	}
}
