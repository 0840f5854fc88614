#!/usr/bin/env python3
"""Resource step of the Maven build (exec-maven-plugin, generate-sources).

Puts each AAR's classes on the class path, compiles the app's and the libraries' resources with
Debian's aapt against the API 29 framework, generates the libraries' R classes (the committed
R.java stays the app's R: its ids are pinned by a public.xml made from it) and tells Robolectric
where the resources and the manifest are.
"""
import glob, os, re, shutil, subprocess, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
APP_RES = os.path.join(ROOT, "src/main/res")
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
R_JAVA = os.path.join(ROOT, "src/main/java/com/example/audioplayer/R.java")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
FILE_TYPES = {"anim", "animator", "drawable", "layout", "menu", "mipmap", "xml", "font", "raw"}


def unpack_aars():
    """Unzips classes into the output folders and res/ into target/aar-res; returns the res
    folders and the packages that have resources."""
    res_dirs, packages = [], []
    for scope, out in (("compile", "classes"), ("test", "test-classes")):
        for aar in sorted(glob.glob(os.path.join(TARGET, "aars", scope, "*.aar"))):
            name = os.path.basename(aar)[:-4]
            with zipfile.ZipFile(aar) as z:
                for jar in [n for n in z.namelist() if n == "classes.jar" or re.match(r"libs/.*\.jar$", n)]:
                    with z.open(jar) as src, zipfile.ZipFile(src) as classes:
                        classes.extractall(os.path.join(TARGET, out))
                if scope != "compile":
                    continue
                res = os.path.join(TARGET, "aar-res", name)
                shutil.rmtree(res, ignore_errors=True)
                members = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
                z.extractall(res, members)
                text = z.read("R.txt").decode() if "R.txt" in z.namelist() else ""
                package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
            if members:
                res_dirs.append(os.path.join(res, "res"))
            if text.strip():
                packages.append(package)
    return res_dirs, packages


def fix_library_values(res_dirs):
    """Rewrites the few library values that aapt1 rejects; returns the ids used before defined."""
    ids = set()
    for path in [p for d in res_dirs for p in glob.glob(os.path.join(d, "*", "*.xml"))]:
        with open(path, encoding="utf-8") as f:
            text = f.read()
        ids.update(re.findall(r'"@id/([A-Za-z0-9_]+)"', text))
        if "/values" not in path:
            continue
        fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)

        def styleable(m):
            seen, lines = set(), []
            for line in m.group(0).split("\n"):
                attr = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
                if attr and attr.group(1) in seen and line.strip().endswith("/>"):
                    continue
                if attr:
                    seen.add(attr.group(1))
                    if attr.group(1).startswith("android:"):
                        line = re.sub(r'\s+format="[^"]*"', "", line)
                lines.append(line)
            return "\n".join(lines)

        fixed = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, fixed, flags=re.S)
        if fixed != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(fixed)
    return ids


def app_resources():
    """Copies the app's res and adds public.xml with R.java's ids for the resources that exist."""
    res = os.path.join(TARGET, "app-res")
    shutil.rmtree(res, ignore_errors=True)
    shutil.copytree(APP_RES, res)
    existing = set()
    for path in glob.glob(os.path.join(res, "*", "*")):
        kind = os.path.basename(os.path.dirname(path)).split("-")[0]
        if kind in FILE_TYPES:
            existing.add((kind, os.path.basename(path).split(".")[0]))
        elif kind == "values":
            with open(path, encoding="utf-8") as f:
                for tag, name in re.findall(r'<(color|string|style|dimen|array|string-array)\s+name="([^"]+)"', f.read()):
                    existing.add(({"string-array": "array"}.get(tag, tag), name.replace(".", "_")))
    with open(R_JAVA, encoding="utf-8") as f:
        text = f.read()
    public, ids = [], []
    for kind, body in re.findall(r"static final class (\w+) \{(.*?)\n  \}", text, flags=re.S):
        for name, value in re.findall(r"int (\w+) = (0x[0-9a-f]+);", body):
            if kind == "id":
                ids.append('  <item type="id" name="%s"/>' % name)
            elif (kind, name) not in existing:
                continue
            if kind == "style":
                name = name.replace("_", ".")
            public.append('  <public type="%s" name="%s" id="%s"/>' % (kind, name, value))
    with open(os.path.join(res, "values", "public.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n%s\n%s\n</resources>\n" % ("\n".join(ids), "\n".join(public)))
    return res


def main():
    res_dirs, packages = unpack_aars()
    used_ids = fix_library_values(res_dirs)
    ids_res = os.path.join(TARGET, "library-ids")
    os.makedirs(os.path.join(ids_res, "values"), exist_ok=True)
    with open(os.path.join(ids_res, "values", "ids.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n%s\n</resources>\n" % "\n".join(
            '  <item type="id" name="%s"/>' % i for i in sorted(used_ids)))
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, "resources.ap_")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
               "-M", MANIFEST, "-I", FRAMEWORK, "-S", app_resources()]
    for d in res_dirs + [ids_res]:
        command += ["-S", d]
    command += ["-J", gen, "--custom-package", packages[0],
                "--extra-packages", ":".join(packages[1:]), "-F", apk]
    subprocess.run(command, check=True)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.example.audioplayer\n"
                % (apk, MANIFEST))


if __name__ == "__main__":
    main()
