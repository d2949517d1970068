/*
 * Applies translation rules to plain objects or to ITransable wrappers, delegating the actual work
 * to the default ITranslateService extension. Rules come either already parsed or as a JSON string
 * that TransMeta parses. Any case with nothing to do (null input, no rules, no service,
 * unsupported rule shape) hands back the input unchanged instead of failing. A wrapper is updated
 * in place through setTranslator, and the same wrapper is returned.
 */
package com.selrotra.platform.ui.core.translate;

import com.selrotra.platform.common.extension.ExtensionLoader;

import java.util.List;
import java.util.Map;

public final class TranslatorHelper {

    public static final String TRANSOR_PARAM = "__transor";


    public static Object getMeta(String transor) {
        if (transor == null) {
            return null;
        }
        return TransMeta.parseJsonMetaObjects(transor);
    }

    /**
     * Map-packaged data is translated value by value, each with the rule list stored under the
     * same key; a key with no rules keeps its value. List rules translate the whole payload. Any
     * other rule shape, such as a single TransMeta, returns early without calling setTranslator.
     */
    public static Object translate(ITransable transable, Object metas) {
        if (transable == null || metas == null) {
            return transable;
        }

        if (!transable.isNeedTranslate()) {    // return transable, if need not translate
            return transable;
        }
        Object data = transable.getTranslator();
        if (data == null) // return transable, if there are no data  .
        {
            return transable;
        }

        if (transable.isMapPackage() && data instanceof Map && metas instanceof Map) {       // map's data
            Map<String, Object> map = (Map<String, Object>) data;
            Map<String, List<TransMeta>> metaMap = (Map<String, List<TransMeta>>) metas;
            for (Map.Entry<String, Object> en : map.entrySet()) {
                Object child = translate(en.getValue(), metaMap.get(en.getKey()));
                // Replacing the value of an existing key is not a structural change, so it is
                // allowed while iterating entrySet.
                map.put(en.getKey(), child);
            }
        } else if (metas instanceof List)    // other's data
        {
            data = translate(data, (List<TransMeta>) metas);
        } else                    // unit support data
        {
            return transable;
        }

        transable.setTranslator(data);
        return transable;
    }

    public static Object translate(Object object, List<TransMeta> transMeta) {
        if (object == null || (transMeta == null || transMeta.size() == 0)) {
            return object;
        }

        // With no registered service, or an empty rule list, the object comes back untouched.
        ITranslateService translateService = ExtensionLoader.getExtensionLoader(ITranslateService.class).getDefaultExtension();
        if (null != translateService) {
            return translateService.translate(object, transMeta);
        }
        return object;
    }

    public static Object translate(ITransable transable, String transor) {
        return translate(transable, TranslatorHelper.getMeta(transor));
    }

    public static Object translate(Object object, String transor) {
        Object meta = getMeta(transor);
        // Only the array form of the JSON is applied; a single-object rule leaves the object
        // unchanged here.
        if (meta != null && meta instanceof List) {
            return translate(object, (List) meta);
        }
        return object;
    }

}
