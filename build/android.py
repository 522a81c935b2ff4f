#!/usr/bin/env python3
"""Android steps of the Maven build (no Android Gradle plugin here).

Usage: android.py TARGET_DIR
1. unpacks every AAR that Maven copied to TARGET/aars, puts its classes on the class path
   (TARGET/classes) and fixes its res/ so that Debian's aapt v1 links it;
2. links the app's res/ with the libraries' through aapt into TARGET/resources.ap_ and writes R
   for the app package and each library package that reads its own R;
3. generates the view-binding classes from the app's layouts;
4. writes Robolectric's test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1])
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
RES = os.path.join(ROOT, "src/main/res")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.hnrj.wz.browser.pangu"
EXTRA_PACKAGES = ["com.lorsalin.video.browser", "com.qq.e"]
BINDING_PACKAGES = ["com.lorsalin.video.databinding", "com.lorsalin.video.browser.databinding"]
GEN = os.path.join(TARGET, "generated-sources/android")
CLASSES = os.path.join(TARGET, "classes")
# SmartRefreshLayout's served classes still name the support library.
JARJAR_RULES = """rule android.support.v4.view.ViewPager** androidx.viewpager.widget.ViewPager@1
rule android.support.design.widget.CoordinatorLayout** androidx.coordinatorlayout.widget.CoordinatorLayout@1
rule android.support.v4.view.** androidx.core.view.@1
rule android.support.v4.widget.** androidx.core.widget.@1
rule android.support.v4.content.** androidx.core.content.@1
rule android.support.v4.app.** androidx.fragment.app.@1
rule android.support.v7.widget.** androidx.recyclerview.widget.@1
rule android.support.design.widget.** com.google.android.material.appbar.@1
rule android.support.annotation.** androidx.annotation.@1
"""


def unpack_aars():
    libs = []
    aars = os.path.join(TARGET, "aars")
    for name in sorted(os.listdir(aars)):
        if not name.endswith(".aar"):
            continue
        out = os.path.join(TARGET, "aar", name[:-4])
        stamp = os.path.join(out, ".done")
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            lib_dir = os.path.join(out, "libs")
            if os.path.isdir(lib_dir):
                jars += [os.path.join(lib_dir, j) for j in os.listdir(lib_dir) if j.endswith(".jar")]
            for jar in jars:
                if not os.path.exists(jar):
                    continue
                if name.startswith("refresh-layout-kernel"):
                    jar = rewrite_support_names(jar)
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if entry.endswith(".kotlin_module") or entry.endswith(".class") and not entry.startswith("META-INF"):
                            z.extract(entry, CLASSES)
            if os.path.isdir(os.path.join(out, "res")):
                fix_res(os.path.join(out, "res"))
            open(stamp, "w").close()
        libs.append(out)
    return libs


def rewrite_support_names(jar):
    rules = os.path.join(TARGET, "tools/jarjar.rules")
    with open(rules, "w") as f:
        f.write(JARJAR_RULES)
    out = jar[:-4] + "-androidx.jar"
    tools = os.path.join(TARGET, "tools")
    classpath = ":".join(os.path.join(tools, j) for j in sorted(os.listdir(tools)) if j.endswith(".jar"))
    subprocess.run(["java", "-cp", classpath, "org.pantsbuild.jarjar.Main", "process", rules, jar, out],
                   check=True)
    return out


def fix_res(res):
    """Textual fix-ups of newer resource syntax that aapt v1 rejects."""
    for folder in os.listdir(res):
        m = re.search(r"-v(\d+)$", folder)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, folder))
            continue
        for file in os.listdir(os.path.join(res, folder)):
            if not file.endswith(".xml"):
                continue
            path = os.path.join(res, folder, file)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
            new = new.replace('"@id/', '"@+id/')
            new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                         r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)


def library_packages(libs):
    packages = []
    for lib in libs:
        rtxt = os.path.join(lib, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            with open(os.path.join(lib, "AndroidManifest.xml"), encoding="utf-8") as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    return packages


def link(libs):
    r_dir = os.path.join(GEN, "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK,
           "-J", r_dir, "-F", os.path.join(TARGET, "resources.ap_"),
           "--extra-packages", ":".join(EXTRA_PACKAGES + library_packages(libs)), "-S", RES]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, "res")):
            cmd += ["-S", os.path.join(lib, "res")]
    subprocess.run(cmd, check=True)


def camel(name, upper=False):
    parts = re.split(r"[_\-]", name)
    out = parts[0] + "".join(p[:1].upper() + p[1:] for p in parts[1:])
    return out[:1].upper() + out[1:] if upper else out


def view_class(tag):
    if "." in tag:
        return tag
    if tag in ("View", "ViewStub", "SurfaceView", "TextureView"):
        return "android.view." + tag
    if tag == "WebView":
        return "android.webkit.WebView"
    return "android.widget." + tag


ANDROID_ID = re.compile(r'android:id="@\+?id/([^"]+)"')


def layout_views(text):
    """(tag, id, included layout) of every element with an id, the root first."""
    views = []
    for m in re.finditer(r"<([\w.]+)(\s[^>]*?)?/?>", text):
        tag, attrs = m.group(1), m.group(2) or ""
        if tag in ("merge", "requestFocus") or tag.startswith("?"):
            continue
        ident = ANDROID_ID.search(attrs)
        include = re.search(r'layout="@layout/([^"]+)"', attrs) if tag == "include" else None
        views.append((tag, ident.group(1) if ident else None, include.group(1) if include else None))
    return views


def generate_bindings():
    out_dir = os.path.join(GEN, "binding")
    shutil.rmtree(out_dir, ignore_errors=True)
    layouts = {}
    layout_dir = os.path.join(RES, "layout")
    for file in sorted(os.listdir(layout_dir)) if os.path.isdir(layout_dir) else []:
        if file.endswith(".xml"):
            with open(os.path.join(layout_dir, file), encoding="utf-8") as f:
                layouts[file[:-4]] = layout_views(re.sub(r"<!--.*?-->", "", f.read(), flags=re.S))
    for package in BINDING_PACKAGES:
        folder = os.path.join(out_dir, *package.split("."))
        os.makedirs(folder)
        for layout, views in layouts.items():
            cls = camel(layout, True) + "Binding"
            root = view_class(views[0][0])
            fields, assigns = [], []
            for tag, ident, include in views:
                if ident is None:
                    continue
                name = camel(ident)
                if include:
                    ftype = camel(include, True) + "Binding"
                    value = "%s.bind(root.findViewById(%s.R.id.%s))" % (ftype, APP_PACKAGE, ident)
                else:
                    ftype = view_class(tag)
                    value = "(%s) root.findViewById(%s.R.id.%s)" % (ftype, APP_PACKAGE, ident)
                fields.append("    public final %s %s;\n" % (ftype, name))
                assigns.append("        this.%s = %s;\n" % (name, value))
            with open(os.path.join(folder, cls + ".java"), "w", encoding="utf-8") as f:
                f.write("""// Generated from res/layout/%(layout)s.xml by build/android.py.
package %(package)s;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class %(cls)s implements androidx.viewbinding.ViewBinding {
    private final %(root)s rootView;
%(fields)s
    private %(cls)s(View root) {
        this.rootView = (%(root)s) root;
%(assigns)s    }

    @Override
    public %(root)s getRoot() {
        return rootView;
    }

    public static %(cls)s inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static %(cls)s inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(%(app)s.R.layout.%(layout)s, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static %(cls)s bind(View root) {
        return new %(cls)s(root);
    }
}
""" % dict(layout=layout, package=package, cls=cls, root=root, fields="".join(fields),
           assigns="".join(assigns), app=APP_PACKAGE))


def robolectric_config():
    folder = os.path.join(TARGET, "test-classes/com/android/tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (MANIFEST, os.path.join(TARGET, "resources.ap_"), APP_PACKAGE))


if __name__ == "__main__":
    os.makedirs(CLASSES, exist_ok=True)
    libraries = unpack_aars()
    link(libraries)
    generate_bindings()
    robolectric_config()
