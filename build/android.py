#!/usr/bin/env python3
"""Android part of the Maven build, run in generate-sources.

Unpacks the AARs that Maven resolved (target/aar-*.txt) into target/classes (test-only ones into
target/test-classes), maps the old support-library names some of them use onto AndroidX, runs
Debian's aapt over src/main/res and the AARs' res to make target/resources.ap_ and R, and writes
com.brarevel.tv.R, com.dorrora.common.R and one R per library with its own symbols.
usage: android.py <project dir> <framework-res.apk>
"""
import os, re, shutil, struct, subprocess, sys, zipfile

root, framework = sys.argv[1], sys.argv[2]
target = os.path.join(root, "target")
work = os.path.join(target, "android")
gen = os.path.join(target, "generated-sources", "r")
APP, COMMON = "com.brarevel.tv", "com.dorrora.common"
OWN_R = {"androidx.cardview"}  # src/main/java/androidx/cardview/R.java is the project's own

# Old support-library names used by SmartRefreshLayout 2.0.5, and their AndroidX homes.
SUPPORT = [
    (b"android/support/annotation/", b"androidx/annotation/"),
    (b"android/support/design/widget/AppBarLayout", b"com/google/android/material/appbar/AppBarLayout"),
    (b"android/support/design/widget/CoordinatorLayout", b"androidx/coordinatorlayout/widget/CoordinatorLayout"),
    (b"android/support/v4/app/", b"androidx/fragment/app/"),
    (b"android/support/v4/content/", b"androidx/core/content/"),
    (b"android/support/v4/view/ViewPager", b"androidx/viewpager/widget/ViewPager"),
    (b"android/support/v4/view/", b"androidx/core/view/"),
    (b"android/support/v4/widget/", b"androidx/core/widget/"),
    (b"android/support/v7/widget/", b"androidx/recyclerview/widget/"),
]


def remap(data):
    """Rewrites the class file's UTF-8 constants that name support-library classes."""
    if b"android/support/" not in data:
        return data
    count = struct.unpack(">H", data[8:10])[0]
    out, i, n = [data[:10]], 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack(">H", data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length]
            for old, new in SUPPORT:
                text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            i += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3,
                    17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out.append(data[i:i + size])
            i += size
        n += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b"".join(out)


def unpack_jar(jar_bytes, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(jar_bytes)) as z:
        for name in z.namelist():
            if name.endswith("/") or name == "META-INF/MANIFEST.MF" or name.endswith((".SF", ".RSA", ".DSA")):
                continue
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            data = z.read(name)
            with open(path, "wb") as f:
                f.write(remap(data) if name.endswith(".class") else data)


def fix_res(res):
    """Edits a copy of an AAR's res so that aapt v1 reads it."""
    for dirpath, _, files in os.walk(res):
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(dirpath, name)
            text = open(path, encoding="utf-8").read()
            new = re.sub(r"<id name=", '<item type="id" name=', text)
            new = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            if not os.path.basename(dirpath).startswith("values"):
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def read_list(name):
    path = os.path.join(target, name)
    text = open(path).read().strip() if os.path.exists(path) else ""
    return [p for p in text.split(os.pathsep) if p]


def main():
    runtime = read_list("aar-runtime.txt")
    test_only = [p for p in read_list("aar-test.txt") if p not in runtime]
    shutil.rmtree(work, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res_dirs, assets, libs = [os.path.join(root, "src/main/res")], os.path.join(work, "assets"), []
    os.makedirs(assets)
    for k, aar in enumerate(runtime + test_only):
        dest = os.path.join(target, "classes" if aar in runtime else "test-classes")
        base = os.path.join(work, "%02d-%s" % (k, os.path.basename(aar)[:-4]))
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name == "classes.jar" or name.startswith("libs/") and name.endswith(".jar"):
                    unpack_jar(z.read(name), dest)
                elif name.startswith(("res/", "assets/")) or name in ("R.txt", "AndroidManifest.xml"):
                    z.extract(name, base)
        if os.path.isdir(os.path.join(base, "res")):
            fix_res(os.path.join(base, "res"))
            res_dirs.append(os.path.join(base, "res"))
        if os.path.isdir(os.path.join(base, "assets")):
            shutil.copytree(os.path.join(base, "assets"), assets, dirs_exist_ok=True)
        manifest = os.path.join(base, "AndroidManifest.xml")
        rtxt = os.path.join(base, "R.txt")
        if os.path.exists(manifest) and os.path.exists(rtxt) and os.path.getsize(rtxt):
            package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
            libs.append((package, rtxt))

    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M",
           os.path.join(root, "src/main/AndroidManifest.xml"), "-I", framework, "-A", assets,
           "-J", work, "--output-text-symbols", work, "-F", os.path.join(target, "resources.ap_")]
    for r in res_dirs:
        cmd += ["-S", r]
    subprocess.run(cmd, check=True)

    symbols = {}
    for line in open(os.path.join(work, "R.txt"), encoding="utf-8"):
        kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
        symbols[(rtype, name)] = (kind, value)
    write_r(APP, symbols, symbols)
    write_r(COMMON, symbols, symbols)
    done = {APP, COMMON} | OWN_R
    for package, rtxt in libs:
        if package in done:
            continue
        done.add(package)
        own = {}
        for line in open(rtxt, encoding="utf-8"):
            parts = line.split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in symbols:
                own[(parts[1], parts[2])] = symbols[(parts[1], parts[2])]
        write_r(package, own, symbols)


def write_r(package, own, symbols):
    by_type = {}
    for (rtype, name), (kind, value) in sorted(own.items()):
        by_type.setdefault(rtype, []).append((kind, name, value))
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype, entries in sorted(by_type.items()):
        lines.append("  public static final class %s {" % rtype)
        for kind, name, value in entries:
            java = "int[]" if kind == "int[]" else "int"
            value = value.replace("{", "new int[]{") if kind == "int[]" else value
            lines.append("    public static final %s %s = %s;" % (java, name, value))
        lines.append("  }")
    lines.append("}")
    path = os.path.join(gen, package.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(lines) + "\n")


main()
