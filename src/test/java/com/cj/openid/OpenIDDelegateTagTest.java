/*
 * Tests the delegate tag against a mocked page and writer, checking the exact link markup it
 * writes and that a failed write surfaces as a JspException.
 */
package com.cj.openid;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.io.IOException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import org.junit.Before;
import org.junit.Test;

public class OpenIDDelegateTagTest {

	private JspWriter out = mock(JspWriter.class);
	private OpenIDDelegateTag tag = new OpenIDDelegateTag();

	@Before
	public void setUp() {
		PageContext page = mock(PageContext.class);
		when(page.getOut()).thenReturn(out);
		// The tag gets its writer through this page context, so it must be set before doEndTag.
		tag.setPageContext(page);
		tag.setServer("s");
		tag.setUser("u");
	}

	@Test
	public void writesLinksOnEachUse() throws Exception {
		assertEquals(OpenIDDelegateTag.EVAL_PAGE, tag.doEndTag());
		tag.doEndTag(); // a pooled handler is reused without calling the setters again
		// Two identical writes show the server and user values survive reuse.
		verify(out, times(2)).write("<link rel=\"openid.server\" href=\"s\" /><link rel=\"openid.delegate\" href=\"u\" />"
			+ "<link rel=\"openid2.provider\" href=\"s\" /><link rel=\"openid2.local_id\" href=\"u\" />");
	}

	@Test(expected = JspException.class)
	public void failedWriteThrows() throws Exception {
		// The IOException from the writer must come out of doEndTag as a JspException.
		doThrow(new IOException()).when(out).write(anyString());
		tag.doEndTag();
	}
}
