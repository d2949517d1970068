/*
 * Spring configuration that picks Shiro's session store at startup from the
 * shiro.session.repository property. The exact value "simple" selects
 * SimpleShiroSessionRepository. Any other value, including a missing property, falls back to
 * JedisShiroSessionRepository. The chosen class is logged either way.
 */
package com.selrotra.platform.shiro.configuration;

import com.selrotra.platform.runtime.spi.configuration.PropertiesUtil;
import com.selrotra.platform.shiro.session.ShiroSessionRepository;
import com.selrotra.platform.shiro.session.impl.JedisShiroSessionRepository;
import com.selrotra.platform.shiro.session.impl.SimpleShiroSessionRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ShiroConfiguration {
  private static final String SHIRO_SESSION_REPOSITORY = "shiro.session.repository";

  private static Logger logger = LoggerFactory.getLogger(ShiroConfiguration.class);

  //默认使用Jedis方式存放
  @Bean
  public ShiroSessionRepository shiroSessionRepository() {

    String type = PropertiesUtil.getProperty(SHIRO_SESSION_REPOSITORY);
    // Putting the constant first keeps a null property from throwing. Matching is case-sensitive,
    // so "Simple" still ends up with the Jedis repository.
    if ("simple".equals(type)) {
      logger.info("Using shiro session repository:{}", SimpleShiroSessionRepository.class);
      return new SimpleShiroSessionRepository();
    }
    logger.info("Using shiro session repository:{}", JedisShiroSessionRepository.class);
    return new JedisShiroSessionRepository();
  }

}
