/*
 * Keeps a process-wide static registry of class descriptions, fed by AnnotationRepository's
 * class-file visitor and grouped by the first letter of each class's short name. registerClass
 * filters a name and then creates or updates its ClassInfo in that letter's map.
 * registerImplementClass registers an interface the same way and adds the implementing class name
 * to it. getClassInfos and getClassInfo read the groups back, returning null for a letter or name
 * never registered.
 */
package com.selrotra.platform.common.repository;

import com.selrotra.platform.common.EnvironmentHolder;
import com.selrotra.platform.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.ClassUtils;

public class ClassRepository {
    /**
     * Each key is the one-letter string "A" to "Z" from getFirstWord; each value maps a full class
     * name to its ClassInfo.
     */
    private static Map<String, Map<String, ClassInfo>> classRepositories = new ConcurrentHashMap<String, Map<String, ClassInfo>>();

    // 将ASM读取的ByteCode类型值转化为类
    private static Map<String, String> byteCodeTypes = new HashMap<String, String>();
    /**
     * These entries are matched as substrings anywhere in the name, not as prefixes, so "$" drops
     * every name containing it, such as com.x.Outer$Inner.
     */
    private static final String[] INVALID_CLASSES = { "javax", "javassist", "flex.", "com.ibm", "net.sf.cglib",
                    "com.sun", "sun.", "org.eclipse", "org.apache.tools", "org.apache.rampart", "org.apache.axis2",
                    "org.bouncycastle", "JLex", "com.mchange", "java.awt", "com.primeton", "org.objectweb", "com.caucho",
                    "mx4j", "antlr", "org.codehaus", "com.atomikos", "org.mozilla", "org.jboss", "org.jgroups",
                    "org.python", "$" };
    static {

        byteCodeTypes.put("Z", boolean.class.getName()); // boolean
        byteCodeTypes.put("I", int.class.getName()); // int

        byteCodeTypes.put("D", double.class.getName()); // double
        byteCodeTypes.put("F", float.class.getName()); // float
        byteCodeTypes.put("C", char.class.getName()); // char
        byteCodeTypes.put("B", byte.class.getName()); // byte
        byteCodeTypes.put("S", short.class.getName()); // short
        byteCodeTypes.put("J", long.class.getName()); // long
    }
    private static boolean isValidClass(String className) {
        if (className == null) {
            return false;
        }
        for (String invalidName : INVALID_CLASSES) {
            if (className.indexOf(invalidName) != -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Commons-lang strips the package, so "com.x.Foo" becomes "Foo" and then "F".
     */
    private static String getFirstWord(String className) {
        String shortClassName = ClassUtils.getShortClassName(className);
        return shortClassName.substring(0, 1);
    }

    private static boolean isRepositoryClass(String className) {
        // Holds comma-separated prefixes, and a class must start with one of them; when the
        // property is unset or blank, every class is accepted.
        String filterClassPrefixes = EnvironmentHolder.getProperty("repository.class.prefixs");
        if (StringUtils.isNotNullAndBlank(filterClassPrefixes)) {
            String[] values = filterClassPrefixes.split(",");

            for (String value : values) {
                if (className.startsWith(value)) {
                    return true;
                }
            }
            return false;
        }
        else {
            return true;
        }

    }

    static boolean registerClass(String className, String superType, boolean isInterface, List<String> interfaces) {
        if (!isValidClass(className)) {
            return false;
        }
        String firstWord = getFirstWord(className);
        // Only short names starting with an ASCII capital A to Z are stored; for example,
        // "com.x.foo" (short name "foo") is rejected and returns false.
        if (firstWord.charAt(0) >= 65 && firstWord.charAt(0) <= 90) {
            if (!isRepositoryClass(className)) {
                return false;
            }
            Map<String, ClassInfo> classesMap = classRepositories.get(firstWord);
            if (classesMap != null) {
                ClassInfo classInfo = classesMap.get(className);
                if (classInfo != null) {
                    // On an existing entry, non-null interfaces and superType replace the old
                    // values while nulls keep them, so a later registerImplementClass call does
                    // not wipe data read from the interface's own class file; the interface flag
                    // is always overwritten.
                    if (interfaces != null) {
                        classInfo.setInterfaces(interfaces);
                    }
                    if (superType != null) {
                        classInfo.setSuperType(superType);
                    }

                    classInfo.setInterfce(isInterface);

                }
                else {
                    classInfo = new ClassInfo(className);
                    classInfo.setInterfaces(interfaces);
                    classInfo.setSuperType(superType);
                    classInfo.setInterfce(isInterface);
                    classesMap.put(className, classInfo);
                }
            }
            else {
                ClassInfo classInfo = new ClassInfo(className);
                classInfo.setInterfaces(interfaces);
                classInfo.setSuperType(superType);
                classInfo.setInterfce(isInterface);

                classesMap = new HashMap<String, ClassInfo>();
                classesMap.put(className, classInfo);
                classRepositories.put(firstWord, classesMap);
            }
            return true;
        }
        return false;
    }

    static void registerImplementClass(String interfaceName, String implementName) {
        // The implementor is recorded only when the interface passes the filters; implementName
        // itself is not checked here.
        if (registerClass(interfaceName, null, true, null)) {

            String firstWord = getFirstWord(interfaceName);
            Map<String, ClassInfo> classesMap = classRepositories.get(firstWord);

            if (classesMap != null) {
                ClassInfo classInfo = classesMap.get(interfaceName);
                if (classInfo != null) {
                    classInfo.getImplementClasses().add(implementName);
                }

            }

        }

    }

    /**
     * Returns a new list, so changing it leaves the registry untouched; an unknown letter gives
     * null, not an empty list.
     */
    public static synchronized List<ClassInfo> getClassInfos(String firstWord) {
        Map<String, ClassInfo> classesMap = classRepositories.get(firstWord);
        if (classesMap != null) {
            List<ClassInfo> results = new ArrayList<ClassInfo>();
            results.addAll(classesMap.values());
            return results;
        }
        else {
            return null;
        }
    }

    public static ClassInfo getClassInfo(String className) {
        String firstWord = getFirstWord(className);
        Map<String, ClassInfo> classesMap = classRepositories.get(firstWord);
        if (classesMap != null) {
            return classesMap.get(className);
        }
        else {
            return null;
        }
    }

}
