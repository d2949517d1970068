/*
 * Builds a Searcher handler argument from the "__xquery" request parameter, a JSON array of
 * objects that each give prop, val and an optional op. resolveArgument adds one condition per
 * element, using the three-argument form only when op is present. For example,
 * [{"prop":"name","val":"a","op":"like"}] becomes addCondition("name", "a", "like").
 */
package com.selrotra.platform.runtime.spi.web.method.support;

import com.selrotra.platform.common.extension.Activate;
import com.selrotra.platform.common.lang.data.Searcher;
import com.selrotra.platform.runtime.spi.web.method.MethodArgumentResolver;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * 处理请求中的标准查询条件
 */
@Activate
public class SearcherMethodArgumentResolver implements MethodArgumentResolver<Searcher> {
  private static Logger logger = LoggerFactory.getLogger(SearcherMethodArgumentResolver.class);

  @Override
  public boolean supportsParameter(MethodParameter parameter) {
    Class<?> clazz = parameter.getParameterType();
    return Searcher.class.isAssignableFrom(clazz);
  }

  @Override
  public Object resolveArgument(
      MethodParameter parameter,
      ModelAndViewContainer mavContainer,
      NativeWebRequest webRequest,
      WebDataBinderFactory binderFactory)
      throws Exception {
    Searcher searcher = new Searcher();
    String query = webRequest.getParameter("__xquery");
    // Any JSON or lookup failure is logged and swallowed. Conditions added before the failing
    // element stay, so the handler still gets a Searcher, possibly a partial one.
    try {
      // An absent or empty parameter leaves the Searcher with no conditions rather than returning
      // null.
      if (StringUtils.isNotEmpty(query)) {
        JSONArray array = new JSONArray(query);
        for (int i = 0; i < array.length(); i++) {
          JSONObject obj = array.getJSONObject(i);
          if (obj.has("op")) {
            String op = obj.getString("op");
            searcher.addCondition(obj.getString("prop"), obj.get("val"), op);
          } else {
            searcher.addCondition(obj.getString("prop"), obj.get("val"));
          }
        }
      }
    } catch (Exception e) {
      logger.error("Resolve method parameter [search] error!", e);
    }
    return searcher;
  }
}
