"""Prepares the app's build, before the Kotlin and Java compilers run:

1. copies ROOT/src/main/java into TARGET/src, less the files and folders that the README's left-out list
   names (its table between <!-- left-out --> and <!-- /left-out -->, one path a row);
2. links ROOT/src/main/res with the res/ folders of the libraries (AARS, unpacked by libs/unpack.py)
   through Debian's aapt against its API 29 framework-res.apk: the R classes of the app and of each
   library go to TARGET/generated-sources/r, the resource package to TARGET/resources.ap_, and
   TARGET/test-classes/com/android/tools/test_config.properties tells Robolectric where they are.
   API 29's aapt can't read android:lStar (API 31), <macro>, <id> tags, an attribute named twice or an android:
   attribute given a format in one <declare-styleable>, an @id/ used above its @+id/, nor resources
   qualified for API 30 and later: the libraries' res/ is copied without them first (a macro's uses
   take its value, an <id> becomes <item type="id">, each @id/ in a layout becomes @+id/, a
   percentage <dimen> becomes a fraction item of type dimen, and a styleable's android:lStar becomes
   an attribute lStar of the app's own, which the R classes also name X_android_lStar for the
   libraries' code).

usage: prepare.py ROOT TARGET AARS
"""
import os, re, shutil, subprocess, sys

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.studio.jplayflix"

root, target, aars = (os.path.abspath(p) for p in sys.argv[1:4])


def left_out():
    text = open(os.path.join(root, "README.md"), encoding="utf-8").read()
    block = text.split("<!-- left-out -->")[1].split("<!-- /left-out -->")[0]
    return [m.group(1) for m in re.finditer(r"^\|\s*`([^`]+)`", block, re.M)]


def copy_sources():
    skipped = left_out()
    dest = os.path.join(target, "src")
    shutil.rmtree(dest, ignore_errors=True)
    java = os.path.join(root, "src/main/java")
    for folder, _, files in os.walk(java):
        for name in files:
            path = os.path.relpath(os.path.join(folder, name), root)
            if any(path == s or (s.endswith("/") and path.startswith(s)) for s in skipped):
                continue
            out = os.path.join(dest, os.path.relpath(path, "src/main/java"))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(os.path.join(root, path), out)


NEWER_API = re.compile(r"-v(3\d|[4-9]\d)\b")
MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>\s*')
LSTAR = re.compile(r'\s+android:lStar="[^"]*"')
ID_TAG = re.compile(r'<id name="([^"]+)"\s*/>')
PERCENT_DIMEN = re.compile(r'<dimen name="([^"]+)">([\d.]+%)</dimen>')
STYLEABLE = re.compile(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", re.S)


def single_attrs(match):
    seen = set()
    def once(attr):
        name = re.search(r'name="([^"]+)"', attr.group(0)).group(1)
        if name in seen:
            return ""
        seen.add(name)
        if name == "android:lStar":
            return '<attr name="lStar" format="float"/>'
        if name.startswith("android:"):
            return re.sub(r'\s+format="[^"]*"', "", attr.group(0))
        return attr.group(0)
    body = re.sub(r"<attr [^>]*?/>|<attr [^>]*?>.*?</attr>", once, match.group(2), flags=re.S)
    return match.group(1) + body + match.group(3)


def sanitize(src, dest):
    """Copies one library's res/ without what API 29's aapt can't read."""
    macros = {}
    texts = {}
    for folder in sorted(os.listdir(src)):
        if NEWER_API.search(folder):
            continue
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(folder, name)
            if name.endswith(".xml"):
                text = open(os.path.join(src, path), encoding="utf-8").read()
                macros.update(MACRO.findall(text))
                text = ID_TAG.sub(r'<item type="id" name="\1"/>', LSTAR.sub("", MACRO.sub("", text)))
                text = PERCENT_DIMEN.sub(r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                if folder.startswith("layout"):
                    text = text.replace('"@id/', '"@+id/')
                texts[path] = STYLEABLE.sub(single_attrs, text)
            else:
                os.makedirs(os.path.join(dest, folder), exist_ok=True)
                shutil.copy2(os.path.join(src, path), os.path.join(dest, path))
    def expand(value):
        while value.startswith("@macro/"):
            value = macros[value[len("@macro/"):]]
        return value
    for path, text in texts.items():
        text = re.sub(r"@macro/[\w.]+", lambda m: expand(m.group(0)), text)
        os.makedirs(os.path.join(dest, os.path.dirname(path)), exist_ok=True)
        open(os.path.join(dest, path), "w", encoding="utf-8").write(text)


def link_resources():
    res_dirs, packages = [os.path.join(root, "src/main/res")], []
    libs_res = os.path.join(target, "libs-res")
    shutil.rmtree(libs_res, ignore_errors=True)
    for lib in sorted(os.listdir(aars)):
        manifest = open(os.path.join(aars, lib, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(aars, lib, "res")
        if os.path.isdir(res) and os.listdir(res):
            sanitize(res, os.path.join(libs_res, lib))
            res_dirs.append(os.path.join(libs_res, lib))
        if package not in packages:
            packages.append(package)
    r_dir = os.path.join(target, "generated-sources/r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    manifest = os.path.join(root, "src/main/AndroidManifest.xml")
    apk = os.path.join(target, "resources.ap_")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
               "-J", r_dir, "-F", apk, "--extra-packages", ":".join(packages)]
    for res in res_dirs:
        command += ["-S", res]
    subprocess.run(command, check=True)
    for folder, _, files in os.walk(r_dir):
        for name in files:
            path = os.path.join(folder, name)
            text = open(path, encoding="utf-8").read()
            text = re.sub(r"(public static (?:final )?int (\w+)_lStar\s*=\s*(\w+);)",
                          r"\1 public static final int \2_android_lStar = \3;", text)
            open(path, "w", encoding="utf-8").write(text)
    config = os.path.join(target, "test-classes/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as out:
        out.write(f"android_merged_manifest={manifest}\n"
                  f"android_resource_apk={apk}\n"
                  f"android_custom_package={APP_PACKAGE}\n")


copy_sources()
link_resources()
