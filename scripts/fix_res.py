"""Makes a library's res/ readable by Debian's aapt2: drops android:lStar and expands <macro> definitions."""
import os, re, sys

root = sys.argv[1]
macros = {}
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
for path in files:
    text = open(path, encoding='utf-8').read()
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
        macros[name] = value
for path in files:
    text = open(path, encoding='utf-8').read()
    new = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    new = re.sub(r'\s+android:lStar="[^"]*"', '', new)
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
    new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)
