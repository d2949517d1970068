/*
 * Component that points to an external resource and an attached template code, read and written
 * under the "Import" XML element.
 */
package com.selrotra.platform.ui.domain;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Import")
public class UIImport extends UIComp {

	private static final long serialVersionUID = -4792151266409841220L;
	
	@XStreamAsAttribute
	private String resource;//外置文件
	
	@XStreamAsAttribute
	private String tplCode;//附带模板定义
	
	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getTplCode() {
		return tplCode;
	}

	public void setTplCode(String tplCode) {
		this.tplCode = tplCode;
	}

	/**
	 * Returns "Import", which matches the XStreamAlias on the class.
	 */
	@Override
	public String getTagName() {
		return UIBase.TAGNAME_UIIMPORT;
	}


}
