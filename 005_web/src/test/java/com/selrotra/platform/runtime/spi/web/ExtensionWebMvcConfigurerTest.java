/*
 * Starts a real Spring MVC context with ExtensionWebMvcConfigurer and one controller, then sends
 * requests through MockMvc. One shared list records which interceptors ran and what the Searcher
 * and Sort arguments resolved to. The checks cover interceptor order and path scoping,
 * query-condition parsing and sort-name checking.
 */
package com.selrotra.platform.runtime.spi.web;

import static org.junit.Assert.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.selrotra.platform.common.lang.data.Searcher;
import com.selrotra.platform.common.lang.data.Sort;
import com.selrotra.platform.runtime.spi.web.interceptor.WebInterceptor;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.springframework.mock.web.MockServletContext;
import org.springframework.stereotype.Controller;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.config.annotation.DelegatingWebMvcConfiguration;

/**
 * Spring MVC set up as the webapp's web-mvc.xml does, with the extensions of this module.
 */
public class ExtensionWebMvcConfigurerTest {
  /**
   * Static because the interceptors and the controller are separate instances; each appends in
   * call order, so list positions encode the sequence.
   */
  static final List<Object> calls = new ArrayList<>();

  /**
   * Order 2, and its pattern matches any .do path at any depth.
   */
  public static class Late implements WebInterceptor {
    public int order() { return 2; }
    public String[] patternUrl() { return new String[] {"/**/*.do"}; }
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
      // getClass() gives the runtime class, so the inherited preHandle records "Early" when the
      // subclass runs.
      calls.add(getClass().getSimpleName());
      return true;
    }
  }

  /**
   * Lower order and a narrower pattern: it runs before Late, but only on paths one segment below
   * /y.
   */
  public static class Early extends Late {
    public int order() { return 1; }
    public String[] patternUrl() { return new String[] {"/y/*"}; }
  }

  @Controller
  public static class QueryController {
    @RequestMapping({"/x/a/query.do", "/y/query.do"})
    @ResponseBody
    public String query(Searcher searcher, Sort sort) {
      calls.add(searcher);
      calls.add(sort);
      return "ok";
    }
  }

  @Test
  public void searcherAndSortReachTheControllerThroughTheInterceptors() throws Exception {
    AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
    // Spring's MVC configuration needs a servlet context to build some of its web beans; a mock
    // one is supplied.
    context.setServletContext(new MockServletContext());
    // DelegatingWebMvcConfiguration collects every WebMvcConfigurer bean, so
    // ExtensionWebMvcConfigurer's hooks run during refresh.
    context.register(DelegatingWebMvcConfiguration.class, ExtensionWebMvcConfigurer.class, QueryController.class);
    context.refresh();
    MockMvc mvc = MockMvcBuilders.webAppContextSetup(context).build();

    mvc.perform(get("/x/a/query.do").param("sidx", " dept.name ").param("sord", "DESC")
        .param("__xquery", "[{\"prop\":\"name\",\"val\":\"Li\"},{\"prop\":\"age\",\"val\":30,\"op\":\">\"}]"));
    assertEquals("Late", calls.get(0));
    List<Searcher.Condition> conditions = ((Searcher) calls.get(1)).getConditions();
    // The first condition has no op and is expected to get "="; the second keeps its ">".
    assertEquals("name = Li", conditions.get(0).getProp() + " " + conditions.get(0).getOp() + " " + conditions.get(0).getValue());
    assertEquals("age > 30", conditions.get(1).getProp() + " " + conditions.get(1).getOp() + " " + conditions.get(1).getValue());
    // The sort name is expected to arrive trimmed of its surrounding spaces.
    Sort.Order order = ((Sort) calls.get(2)).getOrders().get(0);
    assertEquals(Sort.Direction.DESC, order.getDirection());
    assertEquals("dept.name", order.getProperty());

    // Interceptors in order(); a broken query keeps the conditions before the fault; a bad sort name gives no Sort.
    calls.clear();
    // Both patterns match /y/query.do; the second query element lacks prop, and "name;drop" is not
    // an accepted sort name.
    mvc.perform(get("/y/query.do").param("sidx", "name;drop").param("__xquery", "[{\"prop\":\"a\",\"val\":1},{\"val\":2}]"));
    // Early (order 1) precedes Late (order 2), whatever order the loader lists them in.
    assertEquals("[Early, Late]", calls.subList(0, 2).toString());
    assertEquals(1, ((Searcher) calls.get(2)).getConditions().size());
    // The bad sort name yields a null Sort instead of failing the request, so the controller still
    // runs.
    assertNull(calls.get(3));
    context.close();
  }
}
