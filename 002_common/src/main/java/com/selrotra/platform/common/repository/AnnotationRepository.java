/*
 * Scans compiled class files for class-level annotations, indexes each scanned class under the
 * names of the annotations it carries, and later loads the matching classes on request.
 * scanAnnotation turns directories, and the jars directly inside them, into URLs.
 * AnnotationScanner reads the bytes of every matched class with ClassReader.
 * ClassInfoBuildingVisitor records each class's name, superclass, interfaces and annotations, and
 * also feeds ClassRepository's static registry. The index lives in the scanner and persists across
 * scans; getAnnotatedClasses reads it and loads classes through the URLClassLoader given to the
 * constructor.
 */
package com.selrotra.platform.common.repository;

import com.selrotra.platform.common.asm.AnnotationVisitor;
import com.selrotra.platform.common.asm.Attribute;
import com.selrotra.platform.common.asm.ClassReader;
import com.selrotra.platform.common.asm.ClassVisitor;
import com.selrotra.platform.common.asm.FieldVisitor;
import com.selrotra.platform.common.asm.MethodVisitor;
import com.selrotra.platform.common.utils.FileFilterUtils;
import com.selrotra.platform.common.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * Classes found by a scan are loaded later through the same loader, so that loader must be able to
 * see the scanned paths, or getAnnotatedClasses throws a RuntimeException.
 */
public class AnnotationRepository {
    private AnnotationScanner annotationScanner;

    private URLClassLoader loader;

    /**
     * 
     * <构造函数>
     * 
     * @param loader 传入的{@link URLClassLoader}
     */
    public AnnotationRepository(URLClassLoader loader) {
        this.loader = loader;
        annotationScanner = new AnnotationScanner(loader);
    }

    /**
     * 
     * <可变参数：扫描可用的注解>
     * 
     * @param paths 传入的路径
     */
    public void scanAnnotation(File... paths){
        // The single pattern ".*" matches every class found under the given paths.
        scanAnnotation(paths, ".*");
    }

    /**
     * 
     * <可变参数：扫描可用的注解>
     * 
     * @param packages 可变参数
     */
    public void scanAnnotation(String... packages){
        // Null paths leave the URL list empty, so the scanner falls back to the loader's own URLs.
        scanAnnotation(null, packages);
    }

    /**
     * 
     * <扫描可用的注解>
     * 
     * @param paths 传入的路径，{@link File}[]
     * @param packages 扫描匹配的路径，字符串数组
     */
    public void scanAnnotation(File[] paths, String... packages){
        List<URL> pathURLs = new ArrayList<URL>();
        // A lone null element, as from scanAnnotation((File) null), is treated the same as passing
        // no paths at all.
        if (paths != null && paths.length == 1) {
            if (paths[0] == null) {
                paths = null;
            }
        }

        if (paths != null && paths.length != 0) {
            for (File path : paths) {
                URL pathURL = null;
                try {
                    pathURL = path.toURI().toURL();
                }
                catch (Exception e) {
                    throw new RuntimeException(e);
                }
                pathURLs.add(pathURL);
                // Only .jar files directly inside the directory are added; subdirectories are not
                // searched for further jars.
                if (path.isDirectory()) {
                    File[] jarFiles = path.listFiles(FileFilterUtils.and(FileFilterUtils.notDirectoryFileFilter(),
                                    FileFilterUtils.suffixFileFilter(".jar")));
                    try {
                        for (File jarFile : jarFiles) {
                            URL jarURL = jarFile.toURI().toURL();
                            pathURLs.add(jarURL);
                        }
                    }
                    catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }

            }
        }
        // An empty pattern list is replaced by ".*", so every class is matched.
        if (packages == null || packages.length == 0) {
            packages = new String[] { ".*" };
        }
        annotationScanner.scanAnnotations(pathURLs.toArray(new URL[pathURLs.size()]), packages);
    }

    /**
     * 
     * <根据给定的感兴趣的注解，获取所有可用类>
     * 
     * @param annotationClass 传入的注解类
     * @return Class<?>[]
     */
    public Class<?>[] getAnnotatedClasses(Class<? extends Annotation> annotationClass) {
        return annotationScanner.getAnnotatedClasses(annotationClass);
    }

    public URLClassLoader getClassLoader() {
        return loader;
    }

    public static class AnnotationScanner {
        private URLClassLoader loader;

        /**
         * Maps an annotation's dotted name, such as com.x.Foo, to the infos of the classes
         * carrying it; it is filled by ClassInfoBuildingVisitor and is never cleared between
         * scans.
         */
        private final Map<String, List<InnerClassInfo>> annotatedClasses;

        {
            this.annotatedClasses = new HashMap<String, List<InnerClassInfo>>();
        }

        /**
         * 构造函数
         * 
         * @param loader
         */
        AnnotationScanner(URLClassLoader loader) {
            this.loader = loader;
        }

        void scanAnnotations(URL[] jarURLs, String... regexPackageFilter){
            List<URL> appURLs = new ArrayList<URL>();
            // With no URLs given, each URL of the loader is probed on its own. A URL that itself
            // holds java/lang/Object.class or sun/nio/cs/ext/GBK.class is treated as part of the
            // Java runtime and skipped, and every other URL is scanned.
            if (jarURLs == null || jarURLs.length == 0) {
                URL[] urls = loader.getURLs();
                for (URL url : urls) {
                    // A null parent keeps the lookup inside this one URL instead of delegating, so
                    // the probe tests only that entry.
                    URLClassLoader urlClassLoader = new URLClassLoader(new URL[] { url }, null);
                    URL testURL =
                                    urlClassLoader.findResource(Object.class.getName().replace(".", "/") + ".class");
                    URL charsetURL = urlClassLoader.findResource("sun/nio/cs/ext/GBK.class");
                    // Closed once probed, so the jar it opened is released.
                    IOUtils.closeQuietly(urlClassLoader);
                    if (testURL == null && charsetURL == null) {
                        appURLs.add(url);
                    }
                }
            }
            else {
                appURLs.addAll(Arrays.asList(jarURLs));
            }
            // Keyed by class name, so a class present under two URLs keeps the bytes from the URL
            // processed last.
            Map<String, byte[]> classBytesArray = new HashMap<String, byte[]>();
            for (URL url : appURLs) {
                try {
                    // URLs with no existing file behind them are skipped silently, while an I/O
                    // failure aborts the whole scan.
                    if (FileUtils.toFile(url).exists()) {
                        classBytesArray.putAll(FileUtils.scanClasses(url, regexPackageFilter));
                    }
                }
                catch (IOException e1) {
                    throw new RuntimeException("Failed to get Class names from url: " + url.toString(), e1);
                }
            }
            for (Map.Entry<String, byte[]> entry : classBytesArray.entrySet()) {
                // Null or empty byte arrays are skipped, because ClassReader cannot parse them.
                if (entry.getValue() != null && entry.getValue().length > 0) {
                    readClass(entry.getKey(), entry.getValue());
                }
            }
        }

        /**
         * Loads each indexed class and keeps it only if the annotation is present at run time, so
         * annotations that are recorded from the class file but not retained at run time are
         * filtered out here. A class that cannot be loaded aborts the whole call. An annotation
         * never seen yields an empty array.
         */
        public Class[] getAnnotatedClasses(Class<? extends Annotation> annotationClass) {
            List<Class> classes = new ArrayList<Class>();
            List<InnerClassInfo> infos = getAnnotationInfos(annotationClass.getName());
            for (InnerClassInfo classInfo : infos) {
                try {
                    Class clazz = classInfo.get();
                    if (clazz.isAnnotationPresent(annotationClass)) {
                        classes.add(clazz);
                    }
                }
                catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }

            }
            return classes.toArray(new Class[classes.size()]);
        }

        /**
         * Flags 0 asks for a full parse; any error is printed and rethrown, which stops
         * scanAnnotations before the remaining classes.
         */
        private void readClass(String className, byte[] classBytes) {
            try {
                ClassReader classReader = new ClassReader(classBytes);
                classReader.accept(new ClassInfoBuildingVisitor(), 0);
            }
            catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException("Error to read class: " + className, e);
            }
        }

        /**
         * A name seen for the first time gets an empty list that is also stored, so looking up an
         * unknown annotation adds a key to the map.
         */
        private List<InnerClassInfo> getAnnotationInfos(String name) {
            List infos = this.annotatedClasses.get(name);
            if (infos == null) {
                infos = new ArrayList();
                annotatedClasses.put(name, infos);
            }
            return infos;
        }

        /**
         * One instance visits a whole class: visit sets info to the class's InnerClassInfo, and
         * visitAnnotation attaches each annotation to it and indexes it.
         */
        class ClassInfoBuildingVisitor implements ClassVisitor, AnnotationVisitor {
            private AnnotatableInfo info;

            public ClassInfoBuildingVisitor() {
            }

            public ClassInfoBuildingVisitor(AnnotatableInfo info) {
                this.info = info;
            }

            @Override
            public void visit(int version, int access, String name, String signature, String superName,
                            String[] interfaces) {
                // For package-info, info stays null, so visitAnnotation records none of its
                // annotations.
                if (!name.endsWith("package-info")) {
                    InnerClassInfo classInfo = new InnerClassInfo(javaName(name), javaName(superName));
                    for (String interfce : interfaces) {
                        classInfo.getInterfaces().add(javaName(interfce));
                        // Each interface is registered as an interface with this class as an
                        // implementor, before the class itself is registered below.
                        ClassRepository.registerImplementClass(javaName(interfce), javaName(name));
                    }
                    info = classInfo;
                    boolean isInterface = false;
                    // the interface bit (512) of the access flags, whether public or not
                    if ((access & Modifier.INTERFACE) != 0) {

                        isInterface = true;
                    }

                    ClassRepository.registerClass(classInfo.getName(), classInfo.getSuperType(), isInterface,
                                    classInfo.getInterfaces());

                }
            }

            @Override
            public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                // desc is a type descriptor such as Lcom/x/Foo;, which AnnotationInfo turns into
                // com.x.Foo.
                AnnotationInfo annotationInfo = new AnnotationInfo(desc);
                if (info != null) {
                    info.getAnnotations().add(annotationInfo);
                    // Only InnerClassInfo entries go into the annotation index.
                    if (info instanceof AnnotationScanner.InnerClassInfo) {
                        AnnotationScanner.this.getAnnotationInfos(annotationInfo.getName()).add(
                                                                                                (AnnotationScanner.InnerClassInfo)info);
                    }
                }
                // The returned visitor receives the annotation's values, but its value callbacks
                // do nothing, so the values are not recorded.
                return new ClassInfoBuildingVisitor(annotationInfo);
            }

            private String javaName(String name) {
                // Turns an internal name such as java/lang/Object into java.lang.Object; null
                // passes through, as with the superclass of java.lang.Object itself.
                return name == null ? null : name.replace('/', '.');
            }

            @Override
            public void visitAttribute(Attribute attribute) {
            }

            @Override
            public void visitEnd() {
            }

            @Override
            public FieldVisitor visitField(int access, String name, String desc, String signature, Object value) {

                // Returns null rather than a visitor, because only class-level annotations feed
                // the index.
                return null;
            }

            @Override
            public void visitInnerClass(String name, String outerName, String innerName, int access) {

            }

            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
                return null;
            }

            @Override
            public void visitOuterClass(String owner, String name, String desc) {

            }

            @Override
            public void visitSource(String source, String debug) {

            }

            @Override
            public void visit(String name, Object value) {
            }

            @Override
            public AnnotationVisitor visitAnnotation(String name, String desc) {
                return null;
            }

            @Override
            public AnnotationVisitor visitArray(String name) {
                return null;
            }

            @Override
            public void visitEnum(String name, String desc, String value) {
            }

        }

        /**
         * Holds the annotations of a class or an annotation. The AnnotatedElement constructor
         * copies the run-time annotation type names instead of reading bytecode.
         */
        abstract class AnnotatableInfo {
            private final List<AnnotationScanner.AnnotationInfo> annotations = new ArrayList<AnnotationScanner.AnnotationInfo>();

            public AnnotatableInfo() {
            }

            public AnnotatableInfo(AnnotatedElement element) {
                for (Annotation annotation : element.getAnnotations()) {
                    this.annotations.add(new AnnotationInfo(annotation.annotationType().getName()));
                }
            }

            public List<AnnotationScanner.AnnotationInfo> getAnnotations() {
                return this.annotations;
            }

            public abstract String getName();

        }

        class InnerClassInfo extends AnnotationScanner.AnnotatableInfo {
            private final String name;
            private final String superType;
            private final List<String> interfaces = new ArrayList();
            /**
             * clazz and notFound cache the outcome of the first load attempt.
             */
            private Class<?> clazz;
            private ClassNotFoundException notFound;

            public InnerClassInfo(Class clazz) {
                super(clazz);
                this.clazz = clazz;
                this.name = clazz.getName();
                Class superclass = clazz.getSuperclass();
                // getSuperclass returns null for interfaces, primitives and Object, so superType
                // is null there.
                this.superType = (superclass != null ? superclass.getName() : null);
            }

            public InnerClassInfo(String name, String superType) {
                this.name = name;
                this.superType = superType;
            }

            public String getSimpleName() {
                // "a.b.Foo" gives "Foo"; a name without a dot gives lastIndexOf -1 plus 1, which
                // is 0, so the whole name is returned.
                return this.name.substring(this.name.lastIndexOf(".") + 1, this.name.length());
            }

            public List<String> getInterfaces() {
                return this.interfaces;
            }

            @Override
            public String getName() {
                return this.name;
            }

            public String getSuperType() {
                return this.superType;
            }

            /**
             * After a failed load, later calls rethrow the same cached exception without trying
             * the loader again.
             */
            public Class get() throws ClassNotFoundException {
                if (this.clazz != null) {
                    return this.clazz;
                }
                if (this.notFound != null) {
                    throw this.notFound;
                }
                try {
                    this.clazz = AnnotationScanner.this.loader.loadClass(this.name);
                } catch (ClassNotFoundException e) {
                    this.notFound = e;
                    throw e;
                }
                return this.clazz;
            }

            @Override
            public String toString() {
                return this.name;
            }
        }

        class AnnotationInfo extends AnnotationScanner.AnnotatableInfo {
            private final String name;

            public AnnotationInfo(Annotation annotation) {
                this(annotation.getClass().getName());
            }

            public AnnotationInfo(Class<? extends Annotation> annotation) {
                this.name = annotation.getName().intern();
            }

            public AnnotationInfo(String name) {
                // "Lcom/x/Foo;" loses its leading L and trailing semicolon, giving "com/x/Foo",
                // then becomes "com.x.Foo". Interning lets equal names share one String.
                name = name.replaceAll("^L|;$", "");
                name = name.replace('/', '.');
                this.name = name.intern();
            }

            @Override
            public String getName() {
                return this.name;
            }

            @Override
            public String toString() {
                return getName();
            }
        }

    }

}
