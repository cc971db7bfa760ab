/*
 * JSP body tag that, at its end tag, writes four HTML link elements to the page output, pointing
 * the openid and openid2 server and identity entries at the configured server and user values.
 */
package com.cj.openid;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class OpenIDDelegateTag extends BodyTagSupport {

	// user given params
	private String server = null;
	private String user   = null;
	private String sBody  = null;


	// setters, getters
	public void setServer(String s) {
		this.server = s;
	}

	public String getServer() {
		return this.server;
	}

	public void setUser(String s) {
		this.user = s;
	}

	public String getUser() {
		return this.user;
	}


	/**
	 * Trims and stores the body text, then discards the buffered body; SKIP_BODY means the body is
	 * evaluated once.
	 */
	public int doAfterBody() throws JspException {
		BodyContent body = getBodyContent();
		if (body==null) sBody = "";
		else {
			sBody = body.getString();
			body.clearBody();
		}
		sBody = sBody.trim();
		return SKIP_BODY;
	}


	public int doEndTag() throws JspException {
		StringBuffer out = new StringBuffer("");

		// Values are concatenated unescaped, so a null server or user appears as the text null.
		out.append("<link rel=\"openid.server\" href=\""   + this.server + "\" />");
		out.append("<link rel=\"openid.delegate\" href=\"" + this.user   + "\" />");
		out.append("<link rel=\"openid2.provider\" href=\""   + this.server + "\" />");
		out.append("<link rel=\"openid2.local_id\" href=\"" + this.user   + "\" />");

		try {
			pageContext.getOut().write(out.toString());
		} catch (Exception ex) {
			throw new JspException("DelegateTag: could not write data");
		}

		// EVAL_PAGE lets the rest of the page continue rendering.
		return EVAL_PAGE;
	}


	/**
	 * Resets the attributes to null when the container releases the tag instance.
	 */
	public void release() {
		dropData();
	}


	private void dropData() {
		this.server = null;
		this.user = null;
	}

}
