#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

Puts the classes of every AAR on the class paths (target/classes, and target/test-classes for the
test AARs), compiles the libraries' and the app's resources with Debian's aapt2 and links them
against framework-res.apk into target/resources.apk, writes R.java for the app and each library
package, and the test_config.properties that Robolectric reads.
"""
import concurrent.futures
import glob
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
T = os.path.join(BASE, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_ALL = os.path.expanduser(
    '~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/'
    'android-all-15-robolectric-14663667-2.jar')
APP_PACKAGE = 'fr.tallanix.ipcalc'


def run(*cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit('failed: %s\n%s%s' % (' '.join(cmd), result.stdout, result.stderr))
    return result.stdout


def unpack_classes(aar, dest):
    """Unzips the AAR's classes.jar and libs/*.jar into dest."""
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                    for entry in jar.namelist():
                        if not entry.endswith('/') and not entry.endswith('module-info.class'):
                            jar.extract(entry, dest)


def extract_res(aar):
    """Extracts the AAR's res folder, with @macro references expanded; returns (package, dir)."""
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(T, 'lib-res', name)
    with zipfile.ZipFile(aar) as z:
        manifest = z.read('AndroidManifest.xml').decode()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        entries = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        if not entries:
            return package, None
        shutil.rmtree(dest, ignore_errors=True)
        for n in entries:
            z.extract(n, dest)
    res = os.path.join(dest, 'res')
    files = glob.glob(os.path.join(res, '*', '*.xml'))
    # This aapt2 knows no <macro>: put each macro's value in place of its references.
    macros = {}
    macro_re = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
    for f in files:
        text = open(f, encoding='utf-8').read()
        found = macro_re.findall(text)
        if found:
            macros.update(found)
            open(f, 'w', encoding='utf-8').write(macro_re.sub('', text))
    if macros:
        ref = re.compile(r'@macro/([A-Za-z0-9_.]+)')
        for f in files:
            text = open(f, encoding='utf-8').read()
            expanded = text
            while ref.search(expanded):
                expanded = ref.sub(lambda m: macros[m.group(1)].strip(), expanded)
            if expanded != text:
                open(f, 'w', encoding='utf-8').write(expanded)
    return package, res


def framework_extras():
    """Links a small package "android" that declares, with their real ids, the public resources of
    android-all 35 that API 29's framework-res.apk lacks, so that newer libraries link."""
    apk = os.path.join(T, 'android-extra.apk')
    if os.path.exists(apk):
        return apk
    known = set(re.findall(r'resource 0x[0-9a-f]+ (\w+/\w+)', run('aapt2', 'dump', 'resources', FRAMEWORK)))
    defs = {'attr': '<attr name="%s"/>', 'color': '<color name="%s">#ff000000</color>',
            'string': '<string name="%s"></string>', 'id': '<item type="id" name="%s"/>',
            'bool': '<bool name="%s">false</bool>', 'dimen': '<dimen name="%s">0dp</dimen>',
            'array': '<array name="%s"/>', 'drawable': '<drawable name="%s">#00000000</drawable>',
            'integer': '<integer name="%s">0</integer>'}
    lines = []
    for kind, form in defs.items():
        out = run('javap', '-classpath', ANDROID_ALL, '-constants', 'android.R$' + kind)
        for name, value in re.findall(r'static final int (\w+) = (-?\d+);', out):
            if kind + '/' + name not in known:
                lines.append('  ' + form % name)
                lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, int(value) & 0xffffffff))
    src = os.path.join(T, 'android-extra')
    os.makedirs(os.path.join(src, 'res', 'values'), exist_ok=True)
    with open(os.path.join(src, 'res', 'values', 'values.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(lines))
    with open(os.path.join(src, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run('aapt2', 'compile', '--dir', os.path.join(src, 'res'), '-o', os.path.join(src, 'res.zip'))
    run('aapt2', 'link', '-o', apk, '--manifest', os.path.join(src, 'AndroidManifest.xml'),
        os.path.join(src, 'res.zip'))
    return apk


def main():
    os.makedirs(T, exist_ok=True)
    stamp = os.path.join(T, 'aars.done')
    aars = sorted(glob.glob(os.path.join(T, 'aars', '*.aar')))
    libs_file = os.path.join(T, 'lib-res.txt')
    if not os.path.exists(stamp):
        for aar in aars:
            unpack_classes(aar, os.path.join(T, 'classes'))
        for aar in glob.glob(os.path.join(T, 'test-aars', '*.aar')):
            unpack_classes(aar, os.path.join(T, 'test-classes'))
        with concurrent.futures.ThreadPoolExecutor(2) as pool:
            libs = list(pool.map(extract_res, aars))

        def compile_lib(lib):
            if lib[1]:
                run('aapt2', 'compile', '--dir', lib[1], '-o', lib[1] + '.zip')
        with concurrent.futures.ThreadPoolExecutor(2) as pool:
            list(pool.map(compile_lib, libs))
        with open(libs_file, 'w') as f:
            f.writelines('%s %s\n' % (p, r or '') for p, r in libs)
        open(stamp, 'w').close()
    libs = [line.split(' ') for line in open(libs_file).read().splitlines()]

    extra = framework_extras()
    app_res = os.path.join(BASE, 'src', 'main', 'res')
    run('aapt2', 'compile', '--dir', app_res, '-o', os.path.join(T, 'app-res.zip'))
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt2', 'link', '-o', os.path.join(T, 'resources.apk'), '-I', FRAMEWORK, '-I', extra,
           '--manifest', os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'), '--auto-add-overlay',
           '--stable-ids', os.path.join(BASE, 'src', 'main', 'stable-ids.txt'), '--java', gen,
           '--output-text-symbols', os.path.join(T, 'R.txt')]
    for _, res in libs:
        if res:
            cmd += ['-R', res + '.zip']
    cmd += ['-R', os.path.join(T, 'app-res.zip')]
    run(*cmd)

    # Each library's R extends the app's R, which holds every id: its inner classes lose "final".
    app_r = os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java')
    text = open(app_r).read().replace('public static final class', 'public static class')
    open(app_r, 'w').write(text)
    kinds = re.findall(r'public static class (\w+)', text)
    for package in sorted({p for p, _ in libs} - {APP_PACKAGE}):
        folder = os.path.join(gen, *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, 'R.java'), 'w') as f:
            f.write('package %s;\n\npublic final class R {\n' % package)
            for kind in kinds:
                f.write('  public static final class %s extends %s.R.%s {}\n' % (kind, APP_PACKAGE, kind))
            f.write('}\n')

    config = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.apk'))
        f.write('android_merged_manifest=%s\n' % os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    main()
