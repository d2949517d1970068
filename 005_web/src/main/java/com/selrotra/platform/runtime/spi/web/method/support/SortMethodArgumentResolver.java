/*
 * Builds a single-order Sort handler argument from the request parameters sidx (property) and sord
 * (direction). It returns null when sidx is missing, empty or not a valid property path.
 */
package com.selrotra.platform.runtime.spi.web.method.support;

import com.selrotra.platform.common.extension.Activate;
import com.selrotra.platform.common.lang.data.Sort;
import com.selrotra.platform.runtime.spi.web.method.MethodArgumentResolver;

import java.util.regex.Pattern;

import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * 处理标准排序查询
 */
@Activate
public class SortMethodArgumentResolver implements MethodArgumentResolver<Sort> {

  /**
   * Accepts dot-separated identifiers, each starting with a letter, _ or $ and followed by
   * letters, digits, _ or $. For example "user.name" passes, while "name desc" and "a..b" fail.
   */
  private static final Pattern SORT_NAME_PATTERN =
      Pattern.compile("[\\p{L}_$][\\p{L}\\p{N}_$]*(\\.[\\p{L}_$][\\p{L}\\p{N}_$]*)*");

  @Override
  public boolean supportsParameter(MethodParameter parameter) {
    Class<?> clazz = parameter.getParameterType();
    return Sort.class.isAssignableFrom(clazz);
  }

  @Override
  public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
      NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {
    String sord = webRequest.getParameter("sord");
    String sortName = webRequest.getParameter("sidx");
    if (sortName == null || sortName.equals("")) {
      return null;
    }
    // Only a case-insensitive "desc" gives descending; null or any other value means ascending.
    Sort.Direction direction =
        "desc".equalsIgnoreCase(sord) ? Sort.Direction.DESC : Sort.Direction.ASC;
    // Trimming happens after the empty check, so a whitespace-only sidx reaches the pattern, fails
    // it and yields null.
    sortName = sortName.trim();
    if (!SORT_NAME_PATTERN.matcher(sortName).matches()) {
      return null;
    }
    Sort.Order o = new Sort.Order(direction, sortName);
    return new Sort(new Sort.Order[]{o});
  }
}
