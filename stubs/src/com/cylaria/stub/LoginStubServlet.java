package com.cylaria.stub;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * STAND-IN for the sign-in of the rest of the program, which is not part of this code. It checks
 * nothing: GET /login?corp=KEY stores KEY as the session attribute login_corp, as sign-in would.
 * Served only by jetty:run, through login-web.xml.
 */
public class LoginStubServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		String corp = req.getParameter("corp");
		req.getSession().setAttribute("login_corp", corp);
		resp.setContentType("text/plain;charset=UTF-8");
		resp.getWriter().write("login_corp=" + corp + "\n");
	}
}
