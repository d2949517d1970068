/*
 * Parses a permission string into a function path and a list of action patterns. It decides
 * whether one such permission covers another by comparing functions exactly and actions with a
 * single star wildcard. The string form is either "function:action1,action2" or a slash path whose
 * last segment is the action. A leading slash is dropped from the function so both forms compare
 * alike. Only another URLPermission can be implied.
 */
package com.selrotra.platform.shiro.permission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.shiro.authz.Permission;
import org.apache.shiro.util.CollectionUtils;

/**
 * URL 权限
 *
 */
public class URLPermission implements Permission , Serializable
{
	private static final long				serialVersionUID			= 1L;

	/** 分区符号 */
	private static final String				PART_DIVIDER_TOKEN			= "\\:";

	/** 分区符号 */
	private static final String				SUBPART_DIVIDER_TOKEN		= ",";

	/** 避免常量变动 */
	private static final String				STAR						= "*";

	/** 是否大小写敏感, 默认不敏感 */
	private static final boolean			DEFAULT_CASE_SENSITIVE		= false;

	/** URL */
	private String						function					= "";

	/** 操作列表 */
	@SuppressWarnings("rawtypes")
	public List<String>				actions						= new ArrayList();

	public URLPermission()
	{
		super();
	}
	
	public URLPermission(String perm)
	{
		this(perm, false);
	}

	public URLPermission(final String perm, final boolean caseSensitive)
	{
		setParts(perm, caseSensitive);
	}

	@SuppressWarnings("unchecked")
	private void setParts(String perm, boolean caseSensitive)
	{
		if (StringUtils.isBlank(perm))
		{
			perm = "";
		}

		if (caseSensitive)
		{
			perm = perm.toLowerCase();
		}

		/** 先通过:分隔功能和操作 */
		final String[] parts = perm.split(PART_DIVIDER_TOKEN);
		// Example: "user:add,edit" gives function "user" and actions [add, edit]. "a:b:c" splits
		// into three parts, so it falls through to the slash branch.
		if (null != parts && parts.length == 2)
		{
			function = parts[0];
			actions = CollectionUtils.asList(parts[1].split(SUBPART_DIVIDER_TOKEN));
		}
		else
		{
			/**
			 * 如果无法得到2个分隔出来的字段, 则功能路径必须有, 如:/process/navigate
			 */
			function = StringUtils.substringBeforeLast(perm, "/");
			// Example: "/process/navigate" gives function "/process", trimmed below to "process",
			// and action "navigate". A blank string leaves an empty function and one empty action.
			actions.add(StringUtils.substringAfterLast(perm, "/"));
		}

		if (StringUtils.isNotBlank(function))
		{
			if (function.startsWith("/"))
			{
				function = function.substring(1);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean implies(Permission p)
	{
		// Only supports comparisons with other URLPermissions
		if (!(p instanceof URLPermission))
		{
			return false;
		}

		final URLPermission that = (URLPermission) p;

		final boolean functionMatch = function.equals(that.function);
		if (functionMatch)
		{
			if (actions.contains(STAR))
			{
				return true;
			}

			int starIndex = -1;
			for (final String action : actions)
			{
				// Only the first star in an action is considered. An action without a star must
				// appear verbatim in the other permission's actions.
				starIndex = action.indexOf(STAR);
				if (starIndex != -1)
				{
					if (starIndex == 0)
					{
						/** 从第2个字符开始切割 */
						String suffix = action.substring(1);
						
						for (String thatAction : that.actions)
						{
							if (thatAction.endsWith(suffix))
							{
								return true;
							}
						}
					}
					else if (starIndex == (action.length() - 1))
					{
						String prefix = action.substring(0, action.length() - 1);
						
						for (String thatAction : that.actions)
						{
							if (thatAction.startsWith(prefix))
							{
								return true;
							}
						}
					}
					else
					{
						/**
						 * 存在*号在中间的情况, 需分别匹配前缀和后缀
						 */
						String prefix = StringUtils.substringBefore(action, STAR);
						// Example: held action "a*t" matches requested "art" because "art" starts
						// with "a" and ends with "t".
						String suffix = StringUtils.substringAfter(action, STAR);
						
						for (String thatAction : that.actions)
						{
							if (thatAction.startsWith(prefix) && thatAction.endsWith(suffix))
							{
								return true;
							}
						}
					}
				}
				else
				{
					if (that.actions.contains(action))
					{
						return true;
					}
				}
			}

			return false;
		}
		else
		{
			return false;
		}
	}

	@Override
	public String toString()
	{
		return ReflectionToStringBuilder.toString(this);
	}
}
